package gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.math.Vector2;

import component.PositionComponent;
import component.ScaleComponent;
import components.ComponentTypes;
import game.core2.GameOptions;
import game2.FadingTarget;

/**
 * Moves an entity with a FadingTarget until its centre reaches the target point, then arms the
 * target (DockingSystem waits for it to enter the shop, PodLandingSystem to land a pod).
 */
public class SensorSystem extends IteratingSystem {

    public SensorSystem() {
        super(Family.all(FadingTarget.class, PositionComponent.class, ScaleComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        FadingTarget fading = ComponentTypes.fadingTarget.get(entity);
        if (fading.armed) {
            return;
        }
        PositionComponent position = ComponentTypes.positionComponent.get(entity);
        ScaleComponent scale = ComponentTypes.cargoComponent.get(entity);
        Vector2 centre = new Vector2(position.x + scale.scaleX / 2, position.y + scale.scaleY / 2);
        float step = GameOptions.maxSpeed * deltaTime;
        if (centre.dst(fading.position) <= step) {
            position.setPosition(fading.position.x - scale.scaleX / 2, fading.position.y - scale.scaleY / 2);
            fading.armed = true;
        } else {
            Vector2 move = new Vector2(fading.position).sub(centre).nor().scl(step);
            position.setPosition(position.x + move.x, position.y + move.y);
        }
    }
}
