package effects;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;

import component.PositionComponent;
import component.SpriteComponent;
import component.VelocityComponent;

import components.ComponentTypes;

import game2.FadingTarget;

/**
 * Fades entities by the sprite's scale, which the sprite drawing uses as alpha, and tells when an
 * entity with a FadingTarget has reached its target point.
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
        sprite.scale = Math.max(0f, sprite.scale - rate);
    }

    /**
     * Arms the entity's FadingTarget once the entity is within step of the target point or has
     * flown past it. Once armed, the sprite fades with the target's remaining duration.
     */
    public void fadeStep(Entity entity, float step) {
        FadingTarget target = ComponentTypes.fadingTarget.get(entity);
        PositionComponent position = ComponentTypes.positionComponent.get(entity);
        VelocityComponent velocity = ComponentTypes.velocityComponent.get(entity);
        Vector2 toTarget = new Vector2(target.position).sub(position.x, position.y);
        if (toTarget.len() <= step || toTarget.dot(velocity.velocityX, velocity.velocityY) < 0) {
            target.armed = true;
        }
        SpriteComponent sprite = ComponentTypes.spriteComponent.get(entity);
        if (target.armed) {
            sprite.scale = Math.max(0f, Math.min(sprite.scale, target.duration));
        }
    }
}
