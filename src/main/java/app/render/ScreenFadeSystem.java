package app.render;

import component.PositionComponent;
import ecs.Aspect;
import ecs.Entity;
import effects.ScreenEffects;
import app.particles.ParticleAlphaAction;
import systembase.IteratingSystem;

/**
 * Fade state lives in ScreenEffects.INSTANCE, the same object ScreenShakeSystem uses; this class
 * only forwards the batch and deltaTime.
 */
public class ScreenFadeSystem extends IteratingSystem {
    private static final Aspect signature = Aspect.all(PositionComponent.class, ParticleAlphaAction.class).build();
    private final ScreenEffects state;
    private final com.badlogic.gdx.graphics.g2d.l_2 batch;

    public ScreenFadeSystem(com.badlogic.gdx.graphics.g2d.l_2 batch_)
    {
        super(signature);
        state = ScreenEffects.INSTANCE;
        batch = batch_;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {}

    public void render(float deltaTime)
    {
        state.fade(batch, deltaTime);
    }
}
