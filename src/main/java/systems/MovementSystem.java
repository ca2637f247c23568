/*
 * Moves ship bodies by their velocity every frame and draws a trail while spin is positive.
 * Entities tagged FadingTarget are skipped.
 */
package systems;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;

import component.PositionComponent;
import component.VelocityComponent;
import components.ComponentTypes;
import fx.Effects;
import game2.FadingTarget;
import ship.ShipComponent;

/**
 * Moves ship bodies by their velocity.
 */
public class MovementSystem extends IteratingSystem {

    /**
     * The FadingTarget exclusion is tested on the ShipComponent entity, while the position that
     * moves belongs to its body entity.
     */
    private static final Family movableFilter = Family.all(ShipComponent.class).exclude(FadingTarget.class).get();
    int frames = 0;

    public MovementSystem() {
        super(movableFilter);
    }

    /**
     * Shows the movement effect for the entity.
     */
    private void applyDrag(Entity entity) {
        // Despite the method's name, only the trail effect is shown and the velocity is not
        // changed.
        Effects.instance.trail(entity, 0.1f);
    }

    private void moveEntity(Entity entity, float deltaTime) {
        ComponentMapper<PositionComponent> posMapper = ComponentTypes.shipAlt;
        PositionComponent center = posMapper.get(entity);
        ComponentMapper<VelocityComponent> velMapper = ComponentTypes.velocityComponent;
        VelocityComponent velocity = velMapper.get(entity);
        // Frame-rate independent: velocityX 30 with dt 0.016 adds 0.48 to x.
        center.x += velocity.velocityX * deltaTime;
        center.y += velocity.velocityY * deltaTime;

        // Only while the speed is positive
        if (velocity.spin > 0) {
            applyDrag(entity);
        }
    }

    @Override
    protected void processEntity(Entity entity, float dt) {
        ComponentMapper<ShipComponent> bObj = ComponentTypes.shipComponent;
        ShipComponent component = bObj.get(entity);
        Entity boatEntity = component.body;
        moveEntity(boatEntity, dt);
    }


}
