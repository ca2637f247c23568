package systembase;

import com.badlogic.ashley.core.EntitySystem;

/**
 * <p>An abstract class that uses the Template Method pattern to execute a piece of logic at a fixed interval.</p>
 * <p>In implementing this class the user only has to override the {@link IntervalSystem#processInterval()} method.</p>
 */
public abstract class IntervalSystem extends EntitySystem {

    private float interval, accumulator;

    /**
     * Instantiates a system that will be processed every <code>interval</code> time units.
     * The default priority level is 0.
     * @param interval The time between invocations of this systems {@link IntervalSystem#processInterval()}.
     */
    public IntervalSystem(float interval) {
        this(interval, 0);
    }

    /**
     * Instantiates a system that will be processed every <code>interval</code> time units.
     * @param interval The time between invocations of this systems {@link IntervalSystem#processInterval()}.
     * @param priority The priority of this system.
     */
    public IntervalSystem(float interval, int priority) {
        super(priority);
        this.interval = interval;
        accumulator = 0f;
    }

    @Override
    public void update(float deltaTime) {
        accumulator += deltaTime;
        // interval must be positive, or this loop never ends. Leftover time carries over: interval
        // 0.5, deltas 0.3 then 0.9 give no call, then two calls with 0.2 left.
        while (accumulator >= interval) {
            // Subtracting keeps the remainder, so call times don't drift the way resetting to zero
            // would.
            accumulator -= interval;
            
            processInterval();
        }
    }

    /**
     * @return the interval between calls to {@link IntervalSystem#processInterval()}
     */
    public float getInterval() {
        return interval;
    }

    /**
     * The user must implement this method. Here goes the logic to perform at a fixed interval.
     */
    protected abstract void processInterval();
}
