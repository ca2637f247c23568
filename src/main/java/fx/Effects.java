package fx;

import com.badlogic.ashley.core.Entity;

/**
 * Visual effect hooks called by the collision, mining, movement and pirate systems. Nothing in the
 * game draws particle effects during play, so these hooks do nothing.
 */
public class Effects {
    public static final Effects instance = new Effects();

    public void burst(Entity entity) {
    }

    public void pickup(Entity entity) {
    }

    public void trail(Entity entity, float rate) {
    }

    public void emitTrail(Entity entity, float rate) {
    }

    public void playShield(Entity entity) {
    }

    public void playSteal(Entity entity) {
    }
}
