package systems;

import component.PositionComponent;
import component.VelocityComponent;
import components.ComponentTypes;
import fx.Effects;
import game2.FadingTarget;
import n1.b_2;
import ship.ShipComponent;

/**
 * Moves ship bodies by their velocity.
 */
public class MovementSystem extends p1.c_2 {

    private static final n1.j_2 movableFilter = n1.j_2.d(ShipComponent.class).b(FadingTarget.class).c();
    int frames = 0;

    public MovementSystem() {
        super(movableFilter);
    }

    /**
     * Shows the movement effect for the entity.
     */
    private void applyDrag(n1.f_2 entity) {
        Effects.instance.trail(entity, 0.1f);
    }

    /**
     * Position advances by velocity times dt: a velocityX of 50 over 0.02 s moves x by 1.
     */
    private void moveEntity(n1.f_2 entity, float deltaTime) {
        b_2<PositionComponent> posMapper = ComponentTypes.shipAlt;
        PositionComponent center = posMapper.a(entity);
        b_2<VelocityComponent> velMapper = ComponentTypes.fuelComponent;
        VelocityComponent velocity = velMapper.a(entity);
        center.x += velocity.velocityX * deltaTime;
        center.y += velocity.velocityY * deltaTime;

        // Only while the speed is positive
        if (velocity.spin > 0) {
            applyDrag(entity);
        }
    }

    @Override
    protected void k(n1.f_2 entity, float dt) {
        b_2<ShipComponent> bObj = ComponentTypes.shipA;
        ShipComponent component = bObj.a(entity);
        n1.f_2 boatEntity = component.body;
        moveEntity(boatEntity, dt);
    }


}
