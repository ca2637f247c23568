package app.systems;

import app.entity.PirateShipFactory;
import app.particles.ParticleEmitter;
import app.physics.EntityMath;
import cargo.CargoItem;
import components.ComponentTypes;
import docking.DockFactory;
import ecs.Entity;
import ecs.Family;
import game2.Health;
import game2.Inventory;
import game2.PlaceholderComponent;
import game2.ResourceType;
import j$.util.Objects;
import markers.CargoMarker;
import math.MathUtil;
import math.Point;
import systembase.IteratingSystem;
import world.GameEngine;

/**
 * Handles entities with PlaceholderComponent and Health. The Inventory is read from fuelStats
 * without a check, so every matched entity must carry it.
 */
public class TransportSystem extends IteratingSystem {

    private static final Family QUERY = Family.all(PlaceholderComponent.class,
            Health.class).build();

    private final GameEngine engine;

    public TransportSystem(GameEngine engine) {
        super(QUERY);
        this.engine = engine;
    }

    private Entity spawnTransporter(Entity entity) {
        Point target = getTargetPosition(entity);
        // Speed is clamped to at least 0.5.
        float speed = (float) Math.max(0.5, MathUtil.random.nextFloat());
        Entity transporter = engine.getTransporterFactory().create(
                DockFactory.create(getEntityEngine()), target, speed, 0.75f);
        return transporter;
    }

    /**
     * Drops one cargo entry per call: it spawns a transporter toward the mining position and
     * removes the first entry. Once the last entry is gone and an owner exists, the carrier is
     * cleared.
     */
    private void dropCargo(Entity entity, Inventory inventory) {
        Entity entry = spawnTransporter(entity);
        getEntityEngine().addEntity(entry);
        // Assumes at least one entry is present.
        inventory.entries.removeIndex(0);
        if (inventory.entries.size > 0) {
            // processEntity only drops while range <= 0, so a positive range stops drops until it
            // is lowered again.
            inventory.setRange(20);
        }
        if (Objects.nonNull(inventory.owner) && inventory.entries.size == 0) {
            clearCarrier(entity, inventory);
        }
    }

    private static Point getTargetPosition(Entity entity) {
        return ComponentTypes.miningComponent.get(entity).getPosition();
    }

    /**
     * The owner entity leaves the engine before its reference is cleared. The CargoMarker is
     * removed with it.
     */
    private void clearCarrier(Entity entity, Inventory inventory) {
        getEntityEngine().removeEntity(inventory.owner);
        inventory.owner = null;
        entity.remove(CargoMarker.class);
    }

    /**
     * Setting stunned here means the invulnerable branch in processEntity runs only once until
     * stunned is cleared. A passenger owner is created only when the inventory holds PEOPLE.
     */
    private void assignPassengers(Entity entity, Health health, Inventory inventory) {
        health.stunned = true;
        if (inventory.contains(ResourceType.PEOPLE)) {
            CargoItem person = inventory.getFirst();
            inventory.owner = engine.getPassengerFactory().create(
                    person.getType(),
                    EntityMath.getCenter(entity),
                    0.6f);
            getEntityEngine().addEntity(inventory.owner);
        }
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {

        PlaceholderComponent resource = ComponentTypes.placeholderStats.get(entity);
        Health health = ComponentTypes.healthStats.get(entity);
        Inventory inventory = ComponentTypes.fuelStats.get(entity);

        // All three conditions are required, and an entity without an owner never drops.
        if (inventory.range <= 0 && health.stunned && Objects.nonNull(inventory.owner)) {
            dropCargo(entity, inventory);

            // The emitter is removed only once the inventory is empty and the entity has
            // cargoStats.
            if (inventory.entries.size == 0 && ComponentTypes.cargoStats.has(entity)) {
                entity.remove(ParticleEmitter.class);
            }
        }

        if (health.invulnerable && !health.stunned) {
            assignPassengers(entity, health, inventory);
            PirateShipFactory.stealCargo(entity, engine, getEntityEngine());
        }

    }

}
