package gameplay;

import com.badlogic.ashley.core.EntitySystem;

import factory.EntityFactory;

/**
 * Trails come from MovementSystem and PirateMoveSystem through fx.Effects; nothing is left for
 * this system to do.
 */
public class TrailSystem extends EntitySystem {

    public TrailSystem(EntityFactory drawer) {
    }
}
