/*
 * Spawns asteroid entities, either ones that carry a resource or static ones, and adds each to the
 * engine. create picks a gem or crystal cargo entry, slot capacity, inventory range and health
 * from the isRare flag, and draws a random meteor sprite, unit scale, random velocity and a spin
 * only when moving. createStatic builds an asteroid with no inventory or health, zero velocity and
 * a fixed random angle.
 */
package app.entity;

import game2.Health;
import game2.Inventory;
import game2.ResourceType;
import game2.Slot;
import cargo.CargoItem;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import component.BoundsComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import component.VelocityComponent;

public class MeteorSpawner {
    private final Engine engine;
    private final ComponentFactory factory;

    public MeteorSpawner(Engine engine, ComponentFactory factory) {
        this.engine = engine;
        this.factory = factory;
    }

    public void create(boolean isRare, int amount, float velocity, PositionComponent position) {
        Slot slot = new Slot(2);
        Health health = new Health();
        Inventory inventory = new Inventory();

        float scaleRange = 10.0f;
        if (isRare) {
            inventory.entries.add(new CargoItem(amount, ResourceType.GEMS, 100));
            // Capacity grows with the gem amount: an amount of 3 gives 100 + 60 = 160.
            slot.maxAmount = 100 + 20 * amount;
            inventory.range = 30;
            health.amount = 2;
        }
        else {
            // Common asteroids carry a crystal entry with amount 0, while the rare branch stores
            // the amount given.
            inventory.entries.add(new CargoItem(0, ResourceType.CRYSTAL, 5));
            slot.maxAmount = 100;
            inventory.range = 10;
            health.amount = 1;
        }

        SpriteComponent sprite = new SpriteComponent(factory.randomRegion("meteor/Meteor"));
        ScaleComponent sizeComponent = factory.createSize(1.0f);
        BoundsComponent bounds = factory.createBounds(position, sizeComponent);

        // A still asteroid gets spin range 0, so its second rotation value is 0; a moving one gets
        // a value in [0,10).
        float spin = velocity == 0 ? 0 : scaleRange;
        VectorComponent rotation = factory.createSpinningRotation(spin);

        final Entity asteroid = engine.createEntity();
        asteroid.add(slot);
        asteroid.add(inventory);
        asteroid.add(health);

        asteroid.add(sizeComponent);
        asteroid.add(position);
        asteroid.add(sprite);
        asteroid.add(bounds);
        // velocity is used as the range for each random axis, so 0 produces a still asteroid.
        asteroid.add(factory.createVelocity(velocity));
        asteroid.add(rotation);
        asteroid.add(factory.createCounter(1));
        engine.addEntity(asteroid);
    }

    public void createStatic(PositionComponent position) {
        Slot slot = new Slot(2);
        SpriteComponent sprite = new SpriteComponent(factory.randomRegion("meteor/Meteor"));
        ScaleComponent scale = factory.createSize(1.0f);
        BoundsComponent bounds = factory.createBounds(position, scale);
        // All velocity values are zero, and createRotation leaves the second rotation value at 0,
        // so this asteroid neither moves nor spins.
        VelocityComponent velocity = new VelocityComponent(0.0f, 0.0f, 0);
        VectorComponent rotation = factory.createRotation();

        final Entity asteroid = engine.createEntity();
        asteroid.add(slot);
        asteroid.add(scale);
        asteroid.add(position);
        asteroid.add(sprite);
        asteroid.add(bounds);
        asteroid.add(rotation);
        asteroid.add(velocity);
        asteroid.add(factory.createCounter(1));
        engine.addEntity(asteroid);

    }
}
