package j$.util.stream;

import j$.util.Objects;
import j$.util.Spliterator;

import java.util.function.IntFunction;
import java.util.function.Supplier;

abstract class AbstractPipeline extends PipelineHelper
    implements
        AutoCloseable
{
    /** The source spliterator. Only valid for the head pipeline. */
    private Spliterator sourceSpliterator;

    /** The source supplier. Only valid for the head pipeline. */
    private Supplier sourceSupplier;

    /** Set once this stage has been linked to a next stage, evaluated or
     * closed, and never unset. */
    private boolean linkedOrConsumed;

    /** True if there are any stateful ops in the pipeline; only valid for the
     * source stage. */
    private boolean sourceAnyStateful;

    /** Action run when the pipeline is closed; only valid for the source stage. */
    private Runnable sourceCloseAction;

    /** True if pipeline is parallel, otherwise the pipeline is sequential; only
     * valid for the source stage. */
    private boolean parallel;

    /** The next stage in the pipeline, or null if none. */
    private AbstractPipeline nextStage;

    /** The source flags of the head stage, or the operation flags of any
     * other stage. */
    protected final int sourceOrOpFlags;

    /** The previous stage in the pipeline, or null if this is the head. */
    private final AbstractPipeline previousStage;

    /** The source stage of the pipeline. */
    private final AbstractPipeline sourceStage;

    /** The combined source and operation flags for the source and all operations
     * up to and including the operation represented by this stage. */
    private int combinedFlags;

    /** The depth of this pipeline, i.e. the number of (non-source) operations in
     * the pipeline up to and including this pipeline element. */
    private int depth;

    // Source stage of a new pipeline
    AbstractPipeline(Spliterator spliterator, int i, boolean isParallel) {
        // The source stage has depth 0. wrapSink and copyIntoWithCancel stop walking back at depth
        // 0.
        previousStage = null;
        sourceSpliterator = spliterator;
        sourceStage = this;
        sourceOrOpFlags = StreamOpFlag.STREAM_MASK & i;
        combinedFlags = (~(sourceOrOpFlags << 1)) & StreamOpFlag.INITIAL_OPS_VALUE;
        depth = 0;
        parallel = isParallel;
    }

    // Create a new pipeline, linked after the previous stage
    AbstractPipeline(AbstractPipeline previousStage, int i) {
        // Each stage can be linked or evaluated only once, so deriving two streams from one stage
        // throws here.
        if(previousStage.linkedOrConsumed)
            throw new IllegalStateException("stream has already been operated upon or closed");
        previousStage.linkedOrConsumed = true;
        previousStage.nextStage = this;
        this.previousStage = previousStage;
        sourceOrOpFlags = StreamOpFlag.OP_MASK & i;
        combinedFlags = StreamOpFlag.combineOpFlags(i, previousStage.combinedFlags);
        sourceStage = previousStage.sourceStage;
        // Recorded on the source so that sourceSpliterator knows a parallel run must first
        // evaluate the stateful stages.
        if(opIsStateful())
            sourceStage.sourceAnyStateful = true;
        depth = previousStage.depth + 1;
    }

    /**
     * Hands out the source once: the spliterator or supplier is nulled, so a second call throws.
     */
    private Spliterator sourceSpliterator(int i) {
        Spliterator spliterator;
        spliterator = sourceStage.sourceSpliterator;
        if(spliterator != null) {
            sourceStage.sourceSpliterator = null;
        } else
        {
            Supplier supplier;
            supplier = sourceStage.sourceSupplier;
            if(supplier != null) {
                spliterator = (Spliterator)supplier.get();
                sourceStage.sourceSupplier = null;
            } else {
                throw new IllegalStateException("source already consumed or closed");
            }
        }
        // In a parallel pipeline with stateful stages, each stateful stage up to this one is
        // evaluated into a new spliterator, and depths restart from it. Example: source, map,
        // sorted, filter gives map depth 1, sorted 0, filter 1, so wrapSink then stops at sorted.
        if(isParallel() && sourceStage.sourceAnyStateful) {
            int stageDepth;
            AbstractPipeline stage;
            AbstractPipeline previous;
            stage = sourceStage.nextStage;
            previous = sourceStage;
            stageDepth = 1;
            do {
                if (previous == this) {
                    break;
                }
                int flags = stage.sourceOrOpFlags;
                if (stage.opIsStateful()) {
                    if (StreamOpFlag.SHORT_CIRCUIT.isKnown(flags)) {
                        flags &= ~StreamOpFlag.IS_SHORT_CIRCUIT;
                    }
                    spliterator = stage.opEvaluateParallelLazy(previous, spliterator);
                    // 64 is Spliterator.SIZED
                    if (spliterator.hasCharacteristics(64)) {
                        // Sizedness comes from the spliterator actually produced, not from the
                        // stage's declared flags.
                        flags = flags & ~StreamOpFlag.NOT_SIZED | StreamOpFlag.IS_SIZED;
                    } else {
                        flags = flags & ~StreamOpFlag.IS_SIZED | StreamOpFlag.NOT_SIZED;
                    }
                    // The stateful stage becomes the new source for depth counting
                    stageDepth = 0;
                }
                stage.depth = stageDepth++;
                stage.combinedFlags = StreamOpFlag.combineOpFlags(flags, previous.combinedFlags);
                previous = stage;
                stage = stage.nextStage;
            } while (true);
        }
        // Terminal op flags are merged last, so copyInto sees them through getStreamAndOpFlags.
        if(i != 0)
            combinedFlags = StreamOpFlag.combineOpFlags(i, combinedFlags);
        return spliterator;
    }

    public void close()
    {
        linkedOrConsumed = true;
        sourceSupplier = null;
        sourceSpliterator = null;
        Runnable runnable;
        if (sourceStage.sourceCloseAction != null) {
            runnable = sourceStage.sourceCloseAction;
            // Cleared before running, so a second close does not run the action again, even if it
            // threw.
            sourceStage.sourceCloseAction = null;
            runnable.run();
        }
    }

    final void copyInto(Sink sink, Spliterator spliterator) {
        Objects.requireNonNull(sink);
        // Short-circuiting pipelines must be able to stop early, so they take the cancellable
        // path.
        if(StreamOpFlag.SHORT_CIRCUIT.isKnown(getStreamAndOpFlags()))
            copyIntoWithCancel(sink, spliterator);
        else {
            // begin receives the exact size, or -1 when the spliterator cannot report one.
            sink.begin(spliterator.getExactSizeIfKnown());
            spliterator.forEachRemaining(sink);
            sink.end();
        }
    }

    final boolean copyIntoWithCancel(Sink sink, Spliterator spliterator)
    {
        // Walks back to the depth-0 stage, which drives the traversal. This is the source or a
        // stateful stage that was already evaluated.
        AbstractPipeline pipeline = this;
        do
        {
            if(pipeline.depth <= 0)
                break;
            pipeline = pipeline.previousStage;
        } while(true);
        sink.begin(spliterator.getExactSizeIfKnown());
        boolean flag = pipeline.forEachWithCancel(spliterator, sink);
        sink.end();
        return flag;
    }

    /**
     * Marks this stage consumed before evaluating, so a second terminal operation on it throws.
     */
    final Object evaluate(TerminalOp terminalOp) {
        if(linkedOrConsumed)
            throw new IllegalStateException("stream has already been operated upon or closed");
        linkedOrConsumed = true;
        return isParallel() ? terminalOp.evaluateParallel(this, sourceSpliterator(terminalOp.getOpFlags()))
                : terminalOp.evaluateSequential(this, sourceSpliterator(terminalOp.getOpFlags()));
    }

    abstract boolean forEachWithCancel(Spliterator spliterator, Sink sink);

    @Override
    final int getStreamAndOpFlags()
    {
        return combinedFlags;
    }

    public final boolean isParallel()
    {
        return sourceStage.parallel;
    }

    abstract boolean opIsStateful();

    /**
     * Stateful operations that run in parallel must override this.
     */
    Node opEvaluateParallel(PipelineHelper helper, Spliterator spliterator, IntFunction generator) {
        throw new UnsupportedOperationException("Parallel evaluation is not supported");
    }

    Spliterator opEvaluateParallelLazy(PipelineHelper helper, Spliterator spliterator)
    {
        opEvaluateParallel(helper, spliterator, i -> new Object[i]);
        throw null;
    }

    abstract Sink opWrapSink(int i, Sink sink);

    @Override
    final Sink wrapAndCopyInto(Sink sink, Spliterator spliterator) {
        // The caller's own sink is returned, not the wrapped one, so the result can be read from
        // it.
        Sink wrapped = wrapSink(Objects.requireNonNull(sink));
        copyInto(wrapped, spliterator);
        return sink;
    }

    /**
     * Wraps from this stage back to depth 0, giving each op the previous stage's combined flags.
     * For source, map, filter the result is map's sink around filter's sink around the given one.
     */
    final Sink wrapSink(Sink sink) {
        Objects.requireNonNull(sink);
        AbstractPipeline pipeline = this;
        do {
            if (pipeline.depth <= 0) {
                break;
            }

            sink = pipeline.opWrapSink(pipeline.previousStage.combinedFlags, sink);
            pipeline = pipeline.previousStage;
        } while(true);
        return sink;
    }
}
