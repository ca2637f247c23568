package app.render;

import component.PositionComponent;
import ecs.Aspect;
import ecs.Entity;
import effects.ScreenEffects;
import app.particles.ParticleRotation;
import systembase.IteratingSystem;

/**
 * Holds only the batch; the shake state lives in the shared ScreenEffects.INSTANCE, which
 * ScreenFadeSystem also uses. processEntity is empty, so the aspect drives nothing.
 */
public class ScreenShakeSystem extends IteratingSystem {
    private static final Aspect signature = Aspect.all(PositionComponent.class, ParticleRotation.class).build();
    private final ScreenEffects state;
    private final com.badlogic.gdx.graphics.g2d.l_2 batch;

    public ScreenShakeSystem(com.badlogic.gdx.graphics.g2d.l_2 batch)
    {
        super(signature);
        state = ScreenEffects.INSTANCE;
        this.batch = batch;
    }
    @Override
    protected void processEntity(Entity entity, float deltaTime) {}
    public void render(float deltaTime)
    {
        state.shake(batch, deltaTime);
    }
}
