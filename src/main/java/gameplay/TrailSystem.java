/*
 * The per-frame driver for effects started through fx.Effects.
 */
package gameplay;

import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.graphics.g2d.Batch;

import factory.EntityFactory;
import fx.Effects;
import s.EffectManager;

/**
 * Runs the effects that fx.Effects starts in play: GameRenderSystem calls render each frame with
 * its batch set to the game camera, and the effects are advanced, drawn and freed once complete.
 */
public class TrailSystem extends EntitySystem {

    /**
     * The factory argument is not used.
     */
    public TrailSystem(EntityFactory drawer) {
    }

    public void render(Batch batch, float deltaTime) {
        // The clock advances before drawing, so trail calls in the next update see this frame's
        // time.
        Effects.instance.tick(deltaTime);
        EffectManager.INSTANCE.draw(batch, deltaTime);
        // Runs after draw, so effects that completed this frame are freed back to the pool.
        EffectManager.INSTANCE.cleanUp();
    }
}
