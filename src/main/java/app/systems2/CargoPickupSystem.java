/*
 * Each frame, for every entity with MovingTarget, position, velocity and bounds, checks whether
 * the first ship entity's body is close enough to collect it, then whether it touches a Slot item,
 * a Slot polygon or a DockableShip in range. Either success removes the entity, and an entity
 * outside the area by its bounds-height margin is removed too. Collection plays a particle effect
 * and, once the collector's charge runs out, pays credits equal to the item's speed and pushes the
 * two apart.
 */
package app.systems2;

import app.physics.EntityMath;

import components.ComponentTypes;

import component.BoundsComponent;
import component.PolygonComponent;
import component.PositionComponent;
import component.VelocityComponent;

import dock.DockUtils;

import effects.ParticleEffects;

import game.core2.GameManager;

import game2.DockableShip;
import game2.MovingTarget;
import game2.Slot;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import ship.ShipComponent;

import systembase.IteratingSystem;

import systems.SteeringUtil;

public class CargoPickupSystem extends IteratingSystem {
    /**
     * Same component set as DriftSystem's family, so both systems process the same drifting
     * entities.
     */
    private static final Family collectorFamily = Family.all(MovingTarget.class, PositionComponent.class, VelocityComponent.class, BoundsComponent.class).get();
    private static final Family itemFamily = Family.all(Slot.class, BoundsComponent.class).get();
    private static final Family targetFamily = Family.all(Slot.class, PolygonComponent.class).get();
    private static final Family debrisFamily = Family.all(DockableShip.class, BoundsComponent.class).get();

    public CargoPickupSystem() {
        super(collectorFamily);
    }

    // The collector's stat is worn down by the item first; the item is only taken once it drops below zero.
    private void collectItem(Entity target, ShipComponent collector) {
        var item = ComponentTypes.movingTarget.get(target);
        ParticleEffects.effects.emitAt(target);
        var collectorStats = ComponentTypes.statsComponent.get(collector.body);
        // With charge 10 and items of speed 4, the first two items leave 6 and 2, and the third
        // drives it to -2 and pays out.
        if (null != collectorStats && collectorStats.charge > 0) {
            collectorStats.charge -= item.speed;
            if (collectorStats.charge < 0) {
                completeCollection(collector, target, item);
            }
        } else {
            completeCollection(collector, target, item);

        }

    }

    private static void completeCollection(ShipComponent collector, Entity target, MovingTarget item) {
        // The float speed is truncated, so a speed of 7.9 pays 7 credits.
        GameManager.instance.addCredits((int) item.speed);
        SteeringUtil.pushApart(target, collector.body);
        collector.hostile = true;
    }

    private boolean tryCollectNearby(Entity other) {
        for (var entity : getEngine().getEntitiesFor(itemFamily))
            if (DockUtils.isCloseTo(entity, other)) {
                SteeringUtil.pushApart(other, entity);
                ParticleEffects.effects.emitAt(other);
                return true;
            }

        for (var entity : getEngine().getEntitiesFor(targetFamily))
            if (DockUtils.isOverlapping(other, entity)) {
                ParticleEffects.effects.emitAt(other);
                return true;
            }

        for (var entity : getEngine().getEntitiesFor(debrisFamily)) {
            int itemCount = ComponentTypes.dockableComponent.get(entity).count;
            // Each DockableShip's count is passed as the range for isWithinRange.
            if (DockUtils.isWithinRange(other, entity, itemCount)) {
                ParticleEffects.effects.emitAt(other);
                return true;
            }
        }
        return false;
    }

    private boolean tryCollectTarget(Entity target) {
        var playerFamily = Family.all(ShipComponent.class).get();
        var players = getEngine().getEntitiesFor(playerFamily);
        // Expects at least one ShipComponent entity; only the first one returned is checked.
        var player = players.get(0);
        var playerData = ComponentTypes.shipComponent.get(player);
        if (DockUtils.isCloseTo(playerData.body, target)) {
            collectItem(target, playerData);
            // Returns true even when the charge absorbed the item, so processEntity removes the
            // entity either way.
            return true;
        }
        return false;

    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        PositionComponent shipA = ComponentTypes.shipAlt.get(entity);
        // The || short-circuits: nearby targets are checked only when the ship did not collect the
        // entity.
        if (tryCollectTarget(entity) || tryCollectNearby(entity)) {
            getEngine().removeEntity(entity);
        }
        float height = ComponentTypes.boundsComponent.get(entity).bounds.height;
        // The bounds height is the margin passed to isOutside.
        if (EntityMath.isOutside(shipA, height)) {
            getEngine().removeEntity(entity);
        }

    }
}
