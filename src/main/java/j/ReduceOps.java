/*
 * Builds int reduction terminal operations. Sequential evaluation pushes the source through the
 * pipeline into one sink from makeSink and reads its value. Parallel evaluation runs a ReduceTask
 * tree in which each leaf fills its own fresh sink over a split of the source. Each completed
 * parent then merges its children's sinks with combine, the left sink absorbing the right.
 */
package j$.util.stream;

import j$.util.Objects;
import j$.util.Spliterator;

import java.util.concurrent.CountedCompleter;
import java.util.function.IntBinaryOperator;

abstract class ReduceOps
{

    public static TerminalOp makeInt(final int identity, final IntBinaryOperator op)
    {
        // Checked when the operation is created, so a null operator fails before any stream is
        // evaluated.
        Objects.requireNonNull(op);
        return new ReduceOp(StreamShape.INT_VALUE) {

            @Override
            public ReduceOps$5ReducingSink makeSink()
            {
                return new ReduceOps$5ReducingSink(identity, op);
            }

        };
    }

    interface AccumulatingSink
        extends TerminalSink

    {

        public abstract void combine(AccumulatingSink other);
    }

    private static final class ReduceTask extends AbstractTask
    {

        private final ReduceOp op;

        protected AccumulatingSink doLeaf()
        {
            return (AccumulatingSink)helper.wrapAndCopyInto(op.makeSink(), spliterator);
        }

        public void onCompletion(CountedCompleter caller)
        {
            if(!isLeaf())
            {
                AccumulatingSink result = (AccumulatingSink)((ReduceTask)leftChild).getLocalResult();
                // The left sink absorbs the right and becomes this task's result, so the operator
                // sees the left split's value before the right's.
                result.combine((AccumulatingSink)((ReduceTask)rightChild).getLocalResult());
                setLocalResult(result);
            }
            super.onCompletion(caller);
        }

        protected ReduceTask makeChild(Spliterator spliterator)
        {
            return new ReduceTask(this, spliterator);
        }

        ReduceTask(ReduceOp reduceOp, PipelineHelper helper, Spliterator spliterator)
        {
            super(helper, spliterator);
            op = reduceOp;
        }

        ReduceTask(ReduceTask parent, Spliterator spliterator)
        {
            super(parent, spliterator);
            // Children reuse the parent's operation, so every leaf builds the same kind of sink.
            op = parent.op;
        }
    }

    private static abstract class ReduceOp
        implements TerminalOp
    {

        private final StreamShape inputShape;

        public Object evaluateParallel(PipelineHelper helper, Spliterator spliterator)
        {
            return ((AccumulatingSink)new ReduceTask(this, helper, spliterator).invoke()).get();
        }

        public Object evaluateSequential(PipelineHelper helper, Spliterator spliterator)
        {
            // wrapAndCopyInto returns the unwrapped sink it was given, and that sink holds the
            // accumulated value.
            return ((AccumulatingSink)helper.wrapAndCopyInto(makeSink(), spliterator)).get();
        }

        public abstract AccumulatingSink makeSink();

        ReduceOp(StreamShape shape)
        {
            inputShape = shape;
        }
    }

}
