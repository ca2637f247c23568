/*
 * Counts down each pirate's range field by dt while it is out of PATROL state. When the value
 * reaches zero or less, the system adds Flags, which hands the pirate to EscapeSystem. Flagged and
 * patrolling pirates are skipped, so patrolling pauses the timer. For example, a range of 10 at 60
 * FPS expires about 600 frames after patrol ends.
 */
package pirate;

import systembase.IteratingSystem;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import components.ComponentTypes;

import app.components.Flags;
import app.components.PirateBehavior;
import app.components.PirateState;

/// After a period of time, mark AI as 'should escape'.
public class PirateTimeoutSystem extends IteratingSystem {

    private static Family pirateFilter =
        Family.all(PirateBehavior.class).get();

    public PirateTimeoutSystem() {
        super(pirateFilter);
    }

    @Override
    protected void processEntity(Entity entity, float dt) {

        PirateBehavior pirate = ComponentTypes.pirate.get(entity);

        // already marked to escape.
        if (ComponentTypes.flags.has(entity)) {
            return;
        }

        if (pirate.state.equals(PirateState.PATROL)) {
            return;
        }

        pirate.range -= dt;
        if (pirate.range <= 0f) {
            entity.add(new Flags());
        }
    }
}
