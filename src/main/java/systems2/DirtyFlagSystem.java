package systems2;

import component.PositionComponent;
import component.VectorComponent;
import components.ComponentTypes;
import game2.ActiveTarget;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import systembase.IteratingSystem;

public class DirtyFlagSystem extends IteratingSystem {
  private static final Family FAMILY =
      Family.all(ActiveTarget.class, PositionComponent.class, VectorComponent.class).get();

  public DirtyFlagSystem() {
    super(FAMILY);
  }

  @Override
  protected void processEntity(Entity entity, float deltaTime) {
    // Entities whose ActiveTarget is active are kept. Every other matching entity is removed from
    // the engine on this update.
    if (ComponentTypes.activeTarget.get(entity).active) {
      return;
    }

    this.getEngine().removeEntity(entity);
  }
}
