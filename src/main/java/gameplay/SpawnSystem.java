/*
 * Looks the factory up in the engine on every call. It needs this system to be in an engine, and
 * it fails until an EntityFactory is there as well.
 */
package gameplay;

import com.badlogic.ashley.core.EntitySystem;

import app.entity.PirateShipFactory;
import factory.EntityFactory;

/**
 * Hands systems that send pirates (CollisionSystem) the pirate factory of the engine's
 * EntityFactory, which must be added to the engine first.
 */
public class SpawnSystem extends EntitySystem {

    public PirateShipFactory getPirates() {
        return getEngine().getSystem(EntityFactory.class).pirates();
    }
}
