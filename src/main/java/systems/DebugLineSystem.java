/*
 * An engine system with no update. The EntityFactory passed in is not stored.
 */
package systems;

import com.badlogic.ashley.core.EntitySystem;

import factory.EntityFactory;

/**
 * Nothing in the game says what this draws (the debug keys A and C go through GameEngine), so it
 * does nothing.
 */
public class DebugLineSystem extends EntitySystem {

    public DebugLineSystem(EntityFactory drawer) {
    }
}
