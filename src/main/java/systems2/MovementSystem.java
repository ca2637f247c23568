/*
 * Moves each entity that has an ActiveTarget, a velocity and a position, adding the velocity
 * scaled by the delta time on every engine update.
 */
package systems2;

import component.PositionComponent;
import component.VelocityComponent;
import components.ComponentTypes;
import game2.ActiveTarget;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import systembase.IteratingSystem;

public class MovementSystem extends IteratingSystem {
  private static final Family FAMILY =
      Family.all(ActiveTarget.class, VelocityComponent.class, PositionComponent.class).get();

  public MovementSystem() {
    super(FAMILY);
  }

  @Override
  protected void processEntity(Entity entity, float deltaTime) {
    VelocityComponent velocityComponent = ComponentTypes.velocityComponent.get(entity);
    PositionComponent positionComponent = ComponentTypes.shipAlt.get(entity);

    // Velocity is in units per unit of time: a velocity of 3 over a delta of 0.5 moves x by 1.5.
    positionComponent.x += velocityComponent.velocityX * deltaTime;
    positionComponent.y += velocityComponent.velocityY * deltaTime;
  }
}
