/*
 * Passes each frame's deltaTime to GameManager.decayMessage, so a message's lifetime is counted in
 * frame time.
 */
package status;

import com.badlogic.ashley.core.EntitySystem;

import game.core2.GameManager;

/**
 * Counts down the message shown by GameManager, so that it expires.
 */
public class StatusSystem extends EntitySystem {

    @Override
    public void update(float deltaTime) {
        GameManager.instance.decayMessage(deltaTime);
    }
}
