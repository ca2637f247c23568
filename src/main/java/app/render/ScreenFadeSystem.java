/*
 * Hands the screen fade to the shared ScreenEffects instance, passing the batch given at
 * construction and the frame time. GameRenderSystem calls render between begin and end; matching
 * entities get no per-entity work.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import component.PositionComponent;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.Entity;
import effects.ScreenEffects;
import app.particles.ParticleAlphaAction;
import systembase.IteratingSystem;

public class ScreenFadeSystem extends IteratingSystem {
    private static final Family signature = Family.all(PositionComponent.class, ParticleAlphaAction.class).get();
    private final ScreenEffects state;
    private final SpriteBatch batch;

    public ScreenFadeSystem(SpriteBatch batch_)
    {
        super(signature);
        state = ScreenEffects.INSTANCE;
        batch = batch_;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {}

    public void render(float deltaTime)
    {
        // ScreenShakeSystem uses the same instance, so fade and shake state live in one object.
        state.fade(batch, deltaTime);
    }
}
