/*
 * Handles only mined asteroids that have an inventory and a position; wrecks are left to the
 * escape-pod path.
 */
package gameplay;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;

import cargo.CargoItem;
import component.PositionComponent;
import components.ComponentTypes;
import factory.EntityFactory;
import game2.Inventory;
import game2.PlaceholderComponent;
import tags.MiningTarget;

/**
 * Breaks up a mined-out asteroid: each of its inventory entries becomes a pickup where it was. A wreck
 * (PlaceholderComponent) gives up its people through TransportSystem's escape pods instead.
 */
public class LootSystem extends IteratingSystem {

    public LootSystem() {
        // Excluding PlaceholderComponent keeps wrecks out of this family, so they never drop
        // crystals here.
        super(Family.all(MiningTarget.class, Inventory.class, PositionComponent.class).exclude(PlaceholderComponent.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        Inventory inventory = ComponentTypes.inventory.get(entity);
        // A range still above zero means the asteroid is not mined out yet, so the entity is
        // checked again on later frames.
        if (inventory.range > 0) {
            return;
        }
        PositionComponent position = ComponentTypes.positionComponent.get(entity);
        for (CargoItem item : inventory.entries) {
            // One reward per inventory entry, all at the same position. The engine must already
            // hold an EntityFactory.
            getEngine().getSystem(EntityFactory.class).getCrystalFactory().spawnReward(item, position);
        }
        // The asteroid is removed after its loot is spawned, so its loot is spawned only once.
        getEngine().removeEntity(entity);
    }
}
