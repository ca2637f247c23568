/*
 * fader is one shared instance. Each call lowers SpriteComponent.scale and clamps it at zero.
 */
package effects;

import com.badlogic.ashley.core.Entity;

import component.SpriteComponent;

import components.ComponentTypes;

/**
 * Fades entities by the sprite's scale, which the sprite drawing uses as alpha.
 */
public class FadeHelper {

    public static final FadeHelper fader = new FadeHelper();

    /**
     * Lowers the sprite's alpha by rate on each call until it reaches 0. restart sets it back to
     * full first.
     */
    public void fadeOut(Entity entity, float rate, boolean restart) {
        SpriteComponent sprite = ComponentTypes.spriteComponent.get(entity);
        if (restart) {
            sprite.scale = 1f;
        }
        // A fixed step per call, not per second. With rate 0.25 from 1, successive calls give
        // 0.75, 0.5, 0.25 and then 0 on the fourth call. With restart, the first call already
        // leaves 1 minus rate.
        sprite.scale = Math.max(0f, sprite.scale - rate);
    }

    /**
     * Once the entity has reached its FadingTarget (the target is armed), lowers the sprite's alpha
     * by step on each call.
     */
    public void fadeStep(Entity entity, float step) {
        // The entity must carry a FadingTarget.
        if (ComponentTypes.fadingTarget.get(entity).armed) {
            fadeOut(entity, step, false);
        }
    }
}
