/*
 * Turns raw pointer events into gestures for a TouchListener: taps with repeat counts, long
 * presses, single-pointer pans with flings, and two-pointer pinch and zoom. touchDown,
 * touchDragged and touchUp forward to the handle methods. Those methods share flags and positions
 * across one gesture, so they rely on events arriving in down, drag, up order. Pointer 0 lives in
 * downPosition and pointer 1 in secondaryPosition; higher pointers are ignored. A VelocityTracker
 * gathers movement samples for pan deltas and fling velocity.
 */
package game.input;

import r1.i_2;
import r1.l_2;

import t2.q_2;

import w2.w0_2;
import w2.x0_2;

public class TouchHandler extends l_2 {

    /**
     * True while the pointer-0 touch is still a tap candidate; cleared once it leaves the slop or
     * a second pointer starts two-pointer mode.
     */
    private boolean touching;
    /**
     * Consecutive taps counted by handleTouchUp; kept across reset.
     */
    private int tapCount;
    private long lastTapTime;
    private float lastTapX;
    private float lastTapY;
    /**
     * lastPointer stores the button and lastButton stores the pointer; handleTouchUp stores and
     * compares them the same crossed way, so a repeat needs both the same pointer and the same
     * button.
     */
    private int lastPointer;
    private int lastButton;
    /**
     * Once true, drags and the release are ignored until a pointer-0 touch-down that takes the tap
     * branch clears it. cancelTouch sets it, and so does a long press whose listener returns true.
     */
    boolean cancelled;
    /**
     * Two-pointer mode: drags go to onPinch and onZoom instead of onPan.
     */
    private boolean panning;
    private boolean tapped;
    /**
     * Origin for the tap-slop test, taken only when a tap candidate starts.
     */
    private float downX, downY;
    private long downTime;
    private final VelocityTracker velocityTracker = new VelocityTracker();
    q_2 downPosition = new q_2();
    private final q_2 secondaryPosition = new q_2();
    /**
     * Positions copied when two-pointer mode starts; pinch and zoom compare the live positions
     * against them.
     */
    private final q_2 savedDownPosition = new q_2();
    private final q_2 savedSecondaryPosition = new q_2();
    /**
     * Reads downPosition when it runs, so it reports where pointer 0 is at that moment, possibly
     * moved within the slop.
     */
    private final x0_2.a_2 longPressTask = new x0_2.a_2() {
        public void run() {
            if (!cancelled) {
                cancelled = listener.onLongPress(downPosition.a, downPosition.b);
            }
        }
    };
    private float tapSlopX;
    private float tapSlopY;
    /**
     * tapCountInterval and maxTapDuration are stored in nanoseconds; longPressDelay stays in the
     * seconds given.
     */
    private long tapCountInterval;
    private float longPressDelay;
    private long maxTapDuration;

    final TouchListener listener;

    /**
     * Uses the same slop on both axes.
     */
    public TouchHandler(float tapSquareSize, float tapCountInterval, float longPressDuration,
                        float maxTapDuration, TouchListener listener) {
        this(tapSquareSize, tapSquareSize, tapCountInterval, longPressDuration, maxTapDuration, listener);
    }

    /**
     * Comparison is strict: with a slop of 20, a move of exactly 20 on one axis already counts as
     * outside.
     */
    private boolean isWithinTapSlop(float x, float y, float downX, float downY) {
        return Math.abs(x - downX) < tapSlopX && Math.abs(y - downY) < tapSlopY;
    }

    /**
     * Cancels the long press and clears the touch flags and the tracker time; positions and the
     * tap count are kept.
     */
    public void reset() {
        longPressTask.a();
        downTime = 0;
        tapped = false;
        touching = false;
        velocityTracker.lastTime = 0;
    }

    /**
     * Sets the maximum distance in pixels a finger can move before it is no longer detected to be a tap, and the maximum
     * distance in pixels between a first tap and second tap to be considered a tap count.
     */
    public void setTapSlopXY(float tapSlopX, float tapSlopY) {
        this.tapSlopX = tapSlopX;
        this.tapSlopY = tapSlopY;
    }

    /**
     * Sets the maximum distance in pixels a finger can move before it is no longer detected to be a tap, and the maximum
     * distance in pixels between a first tap and second tap to be considered a tap count.
     */
    public void setTapSlop(float tapSquareSize) {
        setTapSlopXY(tapSquareSize, tapSquareSize);
    }

    public boolean handleTouchDown(float x, float y, int pointer, int button) {

        // Only pointers 0 and 1 take part; any further pointer is rejected before the listener is
        // called.
        if (pointer > 1) {
            return false;
        }

        if (pointer == 0) {

            downPosition.s(x, y);
            downTime = i_2.d.l();
            velocityTracker.reset(x, y, downTime);
            // When i_2.d.p(1) is true, this pointer-0 touch enters two-pointer mode exactly as a
            // pointer-1 touch does below.
            if (i_2.d.p(1)) {
                touching = false;
                panning = true;
                savedDownPosition.a(downPosition);
                savedSecondaryPosition.a(secondaryPosition);

                longPressTask.a();
            } else {
                touching = true;
                panning = false;

                cancelled = false;
                downX = x;
                downY = y;
                if (!longPressTask.b()) {
                    x0_2.c(longPressTask, longPressDelay);
                }
            }
        } else {
            // A second pointer ends any tap candidate and snapshots both positions as the pinch
            // and zoom baselines.
            secondaryPosition.s(x, y);


            touching = false;
            panning = true;
            savedDownPosition.a(downPosition);
            savedSecondaryPosition.a(secondaryPosition);
            longPressTask.a();
        }
        return listener.onDown(x, y, pointer, button);
    }

    public boolean handleTouchDragged(float x, float y, int pointer) {

        if (pointer > 1) {
            return false;
        }
        if (cancelled) {
            return false;
        }

        if (pointer == 0) {
            downPosition.s(x, y);
        } else {
            secondaryPosition.s(x, y);
        }

        // Both callbacks always run, because |= does not short-circuit; the result is true if
        // either of them handled the event.
        if (panning) {
            boolean result = listener.onPinch(savedDownPosition, savedSecondaryPosition,
                    downPosition, secondaryPosition);

            result |= listener.onZoom(savedDownPosition.h(savedSecondaryPosition), downPosition.h(secondaryPosition));

            return result;
        }

        // Samples are recorded only for single-pointer movement, the movement that pans and flings
        // use.
        velocityTracker.addSample(x, y, i_2.d.l());

        // Leaving the slop turns the tap candidate into a pan; from then on each drag calls onPan
        // with the step since the previous sample.
        if (touching && !isWithinTapSlop(x, y, downX, downY)) {

            longPressTask.a();
            touching = false;
        }
        if (!touching) {
            tapped = true;
            return listener.onPan(x, y, velocityTracker.deltaX, velocityTracker.deltaY);
        }
        return false;
    }

    public boolean handleTouchUp(float x, float y, int pointer, int button) {

        if (pointer > 1) {
            return false;
        }

        // A release outside the slop is not a tap, even if no drag event crossed the boundary.
        if (touching && !isWithinTapSlop(x, y, downX, downY)) {
            touching = false;
        }

        // Remembers whether a single-pointer pan was running, then clears the flag for the next
        // gesture.
        boolean wasPanning = tapped;
        tapped = false;

        longPressTask.a();

        // A long press or a cancel has already consumed this gesture.
        if (cancelled) {
            return false;
        }

        if (touching) {
            // The count restarts unless this tap matches the last one's pointer and button, comes
            // within tapCountInterval and lands within the slop of it. Example: with a 0.4 s
            // interval (400,000,000 ns), a second tap 0.3 s later in the same spot gives a count
            // of 2.
            if (lastPointer != button || lastButton != pointer || w0_2.b() - lastTapTime > tapCountInterval || !isWithinTapSlop(x, y, lastTapX, lastTapY)) {
                tapCount = 0;
            }
            tapCount++;
            lastTapTime = w0_2.b();
            lastTapX = x;
            lastTapY = y;
            lastPointer = button;
            lastButton = pointer;
            downTime = 0;
            // A tap returns here, so it never also produces onTap or onFling.
            return listener.onTapRepeat(x, y, tapCount, button);
        }

        // Lifting either pointer ends two-pointer mode. The tracker restarts at the remaining
        // pointer's position and tapped is set, so further drags by that pointer are reported as a
        // pan.
        if (panning) {
            panning = false;

            listener.onCancel();

            tapped = true;
            if (pointer == 0) {
                velocityTracker.reset(secondaryPosition.a, secondaryPosition.b, i_2.d.l());
            } else {
                velocityTracker.reset(downPosition.a, downPosition.b, i_2.d.l());
            }
            return false;
        }

        boolean result = false;
        // tapped was cleared above and neither later branch reaches this point, so onTap runs
        // exactly when a pan was in progress before this release.
        if (wasPanning && !tapped) {
            result = listener.onTap(x, y, pointer, button);
        }

        long time = i_2.d.l();
        // A fling needs the release within maxTapDuration of touch-down. Example: a 0.15 s limit
        // becomes 150,000,000 ns, so a touch held 0.1 s qualifies, and its final position is added
        // as one more sample first.
        if (time - downTime <= maxTapDuration) {
            velocityTracker.addSample(x, y, time);
            result |= listener.onFling(velocityTracker.getVelocityX(), velocityTracker.getVelocityY(), button);
        }
        downTime = 0;
        return result;
    }

    /**
     * Also stops the pending long press, so nothing further is reported for this gesture.
     */
    public void cancelTouch() {
        longPressTask.a();
        cancelled = true;
    }

    /**
     * Returns true while a pan is in progress.
     */
    public boolean isTapped() {
        return tapped;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        cancelTouch();
        return super.touchCancelled(screenX, screenY, pointer, button);
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return handleTouchDown(x, y, pointer, button);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return handleTouchDragged(x, y, pointer);
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return handleTouchUp(x, y, pointer, button);
    }


    /**
     * Detects the edges of panning, tapping, and long pressing.
     */
    public TouchHandler(float tapSquareWidth, float tapSquareHeight, float tapCountInterval, float longPressDuration,
                        float maxTapDuration, TouchListener listener) {
        // Every event path calls the listener, so a null one is rejected here.
        if (listener == null) {
            throw new IllegalArgumentException("listener cannot be null.");
        }
        this.tapSlopX = tapSquareWidth;
        this.tapSlopY = tapSquareHeight;
        this.tapCountInterval = (long) (tapCountInterval * 1000000000.0f);
        this.longPressDelay = longPressDuration;
        this.maxTapDuration = (long) (maxTapDuration * 1000000000.0f);
        this.listener = listener;
    }

    public interface TouchListener {

        boolean onDown(float x, float y, int pointer, int button);

        boolean onPan(float x, float y, float deltaX, float deltaY);

        /**
         * Called when a two-pointer gesture ends.
         */
        void onCancel();

        boolean onFling(float velocityX, float velocityY, int button);

        boolean onPinch(q_2 initialFirstPointer, q_2 initialSecondPointer, q_2 firstPointer,
                        q_2 secondPointer);

        boolean onTap(float x, float y, int pointer, int button);

        boolean onZoom(float initialDistance, float distance);

        boolean onLongPress(float x, float y);

        boolean onTapRepeat(float x, float y, int count, int button);

    }

    /**
     * Every callback returns false, so no event is reported as handled; a subclass can override
     * only the callbacks it needs.
     */
    public static class NoOpTouchListener implements TouchListener {
        @Override
        public boolean onDown(float x, float y, int pointer, int button) {
            return false;
        }

        @Override
        public void onCancel() {

        }

        @Override
        public boolean onPan(float x, float y, float deltaX, float deltaY) {
            return false;
        }

        @Override
        public boolean onFling(float velocityX, float velocityY, int button) {
            return false;
        }

        @Override
        public boolean onPinch(q_2 initialFirstPointer, q_2 initialSecondPointer, q_2 firstPointer,
                               q_2 secondPointer) {
            return false;
        }

        @Override
        public boolean onTap(float x, float y, int pointer, int button) {
            return false;
        }

        @Override
        public boolean onZoom(float initialDistance, float distance) {
            return false;
        }

        @Override
        public boolean onLongPress(float x, float y) {
            return false;
        }

        @Override
        public boolean onTapRepeat(float x, float y, int count, int button) {
            return false;
        }
    }

    /**
     * Keeps the last ten movement steps in a ring buffer; slot sampleCount % 10 overwrites the
     * oldest once more than ten samples exist.
     */
    static class VelocityTracker {
        int sampleCount;
        float lastX, lastY;
        /**
         * Step of the most recent sample only; these are the deltas passed to onPan.
         */
        float deltaX, deltaY;

        long lastTime;
        int windowSize = 10;
        float[] xDeltas = new float[windowSize];
        float[] yDeltas = new float[windowSize];

        long[] timeDeltas = new long[windowSize];

        /**
         * Averages the first min(10, sampleCount) slots. With no samples this gives 0/0, NaN, but
         * the velocity getters then return 0 because the time average is also 0.
         */
        private float averageFloat(float[] values, int sampleCount) {
            int max = Math.min(windowSize, sampleCount);
            float accum = 0;
            for (int i = 0; i < max; i++) {
                accum += values[i];
            }
            return (accum / max);
        }

        private long averageLong(long[] values, int sampleCount) {
            int max = Math.min(windowSize, sampleCount);
            long accum = 0;
            for (int i = 0; i < max; i++) {
                accum += values[i];
            }
            if (max == 0) {
                return 0;
            }

            return (accum / max);
        }

        public float getVelocityX() {
            float averageDeltaX = averageFloat(xDeltas, sampleCount);
            // Converts the average nanosecond gap to seconds, so velocity is in units per second.
            // Example: x steps of 10, 20 and 30, each 10,000,000 ns apart, give 20 / 0.01 = 2000.
            float averageDeltaTime = averageLong(timeDeltas, sampleCount) / 1000000000.0f;

            if (averageDeltaTime == 0) {
                return 0;
            }

            return averageDeltaX / averageDeltaTime;
        }

        public float getVelocityY() {
            float averageDeltaY = averageFloat(yDeltas, sampleCount);
            float averageDeltaTime = averageLong(timeDeltas, sampleCount) / 1000000000.0f;

            if (averageDeltaTime == 0) {
                return 0;
            }

            return averageDeltaY / averageDeltaTime;
        }

        /**
         * Clears all ten slots and sets the baseline that the next addSample measures from.
         */
        public void reset(float x, float y, long time) {
            lastX = x;
            lastY = y;
            deltaX = 0;
            deltaY = 0;

            sampleCount = 0;

            for (int i = 0; i < windowSize; i++) {
                xDeltas[i] = 0;
                yDeltas[i] = 0;
                timeDeltas[i] = 0;
            }

            lastTime = time;
        }

        /**
         * Each sample stores its step from the previous position and time, not an absolute
         * position.
         */
        public void addSample(float x, float y, long time) {
            deltaX = x - lastX;
            deltaY = y - lastY;

            lastX = x;
            lastY = y;

            long deltaTime = time - lastTime;
            lastTime = time;

            int index = sampleCount % windowSize;

            xDeltas[index] = deltaX;
            yDeltas[index] = deltaY;
            this.timeDeltas[index] = deltaTime;
            ++sampleCount;
        }
    }
}
