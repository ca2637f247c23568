/*
 * Ashley iterating system that turns an entity's inventory into transporters one entry at a time.
 * The first frame an entity is not stunned, it is marked stunned, may get a passenger owner
 * entity, and is passed to PirateShipFactory.stealCargo. Afterwards, while it has an owner and its
 * range is at or below zero, each frame drops the first entry as a new transporter.
 */
package app.systems;

import app.entity.PirateShipFactory;
import app.particles.ParticleEmitter;
import app.physics.EntityMath;
import cargo.CargoItem;
import components.ComponentTypes;
import dock.DockFactory;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import game2.Health;
import game2.Inventory;
import game2.PlaceholderComponent;
import game2.ResourceType;
import java.util.Objects;
import markers.CargoMarker;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import systembase.IteratingSystem;
import factory.EntityFactory;

/**
 * Handles entities with PlaceholderComponent and Health. The Inventory is read from inventory
 * without a check, so every matched entity must carry it.
 */
public class TransportSystem extends IteratingSystem {

    private static final Family QUERY = Family.all(PlaceholderComponent.class,
            Health.class).get();

    private final EntityFactory engine;

    public TransportSystem(EntityFactory engine) {
        super(QUERY);
        this.engine = engine;
    }

    private Entity spawnTransporter(Entity entity) {
        // The transporter is aimed at the dropping entity's own position.
        Vector2 target = getTargetPosition(entity);
        // nextFloat lies in [0, 1), so speed lands in [0.5, 1): a draw of 0.3 gives 0.5, a draw of
        // 0.8 stays 0.8.
        float speed = (float) Math.max(0.5, MathUtils.random.nextFloat());
        Entity transporter = engine.getTransporterFactory().create(
                DockFactory.create(getEngine()), target, speed, 0.75f);
        return transporter;
    }

    private void dropCargo(Entity entity, Inventory inventory) {
        Entity entry = spawnTransporter(entity);
        getEngine().addEntity(entry);
        // Each call removes one entry. Example with three entries: the first two drops leave 2,
        // then 1, and reset range to 20; the third leaves 0 and, with an owner set, clears the
        // carrier.
        inventory.entries.removeIndex(0);
        if (inventory.entries.size > 0) {
            inventory.setRange(20);
        }
        if (Objects.nonNull(inventory.owner) && inventory.entries.size == 0) {
            clearCarrier(entity, inventory);
        }
    }

    private static Vector2 getTargetPosition(Entity entity) {
        return ComponentTypes.positionComponent.get(entity).getPosition();
    }

    private void clearCarrier(Entity entity, Inventory inventory) {
        getEngine().removeEntity(inventory.owner);
        // Nulling owner stops the drop branch in processEntity from running again for this entity.
        inventory.owner = null;
        entity.remove(CargoMarker.class);
    }

    /**
     * Setting stunned here means the branch in processEntity runs only once until stunned is
     * cleared. A passenger owner is created only when the inventory holds PEOPLE.
     */
    private void assignPassengers(Entity entity, Health health, Inventory inventory) {
        health.stunned = true;
        if (inventory.contains(ResourceType.PEOPLE)) {
            // The passenger takes the type of the inventory's first item.
            CargoItem person = inventory.getFirst();
            inventory.owner = engine.getPassengerFactory().create(
                    person.getType(),
                    EntityMath.getCenter(entity),
                    0.6f);
            getEngine().addEntity(inventory.owner);
        }
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {

        PlaceholderComponent resource = ComponentTypes.placeholderStats.get(entity);
        Health health = ComponentTypes.healthStats.get(entity);
        Inventory inventory = ComponentTypes.inventory.get(entity);

        // The drop check runs before the stun check, so no cargo drops on the frame an entity is
        // first stunned.
        if (inventory.range <= 0 && health.stunned && Objects.nonNull(inventory.owner)) {
            dropCargo(entity, inventory);

            // The emitter is removed only when this drop emptied the inventory.
            if (inventory.entries.size == 0 && ComponentTypes.particleEmitter.has(entity)) {
                entity.remove(ParticleEmitter.class);
            }
        }

        if (!health.stunned) {
            assignPassengers(entity, health, inventory);
            PirateShipFactory.stealCargo(entity, engine, getEngine());
        }

    }

}
