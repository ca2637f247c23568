/*
 * Forwards the screen shake step to ScreenEffects.INSTANCE with the construction-time batch and
 * the frame's delta. GameRenderSystem calls render after sprites are drawn; matching entities get
 * no per-entity work.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import component.PositionComponent;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.Entity;
import effects.ScreenEffects;
import app.particles.ParticleRotation;
import systembase.IteratingSystem;

public class ScreenShakeSystem extends IteratingSystem {
    private static final Family signature = Family.all(PositionComponent.class, ParticleRotation.class).get();
    private final ScreenEffects state;
    private final SpriteBatch batch;

    public ScreenShakeSystem(SpriteBatch batch)
    {
        super(signature);
        state = ScreenEffects.INSTANCE;
        this.batch = batch;
    }
    @Override
    protected void processEntity(Entity entity, float deltaTime) {}
    public void render(float deltaTime)
    {
        // Shares this ScreenEffects instance with ScreenFadeSystem.
        state.shake(batch, deltaTime);
    }
}
