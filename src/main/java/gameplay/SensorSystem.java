/*
 * Works on entities that have a FadingTarget, a position and a scale. Each frame it compares the
 * entity's centre with the target point and sets armed once the distance is within the entity's
 * width. Other systems poll that flag. Entities without gameFlags are also stepped toward the
 * point.
 */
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
 * Arms an entity's FadingTarget once the entity's centre is within its own size of the target point
 * (DockingSystem waits for it to enter the shop, PodLandingSystem to land a pod). Until then a
 * docking ship is moved toward the point; escape pods fly there on their own velocity
 * (ProjectileSystem).
 */
public class SensorSystem extends IteratingSystem {

    public SensorSystem() {
        super(Family.all(FadingTarget.class, PositionComponent.class, ScaleComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        FadingTarget fading = ComponentTypes.fadingTarget.get(entity);
        PositionComponent position = ComponentTypes.positionComponent.get(entity);
        ScaleComponent scale = ComponentTypes.scaleComponent.get(entity);
        // The centre is the position plus half the size: at (100, 100) with size 40 by 20, the
        // centre is (120, 110).
        Vector2 centre = new Vector2(position.x + scale.scaleX / 2, position.y + scale.scaleY / 2);
        // Only the width is used as the threshold. A target at (150, 110) is 30 away, within 40,
        // so it arms. Nothing here ever clears the flag again.
        if (centre.dst(fading.position) <= scale.scaleX) {
            fading.armed = true;
        } else if (!ComponentTypes.gameFlags.has(entity)) {
            // A straight step of maxSpeed per second toward the target. A zero-length direction
            // cannot occur here, because a distance of zero has already armed the target.
            Vector2 move = new Vector2(fading.position).sub(centre).nor().scl(GameOptions.maxSpeed * deltaTime);
            position.setPosition(position.x + move.x, position.y + move.y);
        }
    }
}
