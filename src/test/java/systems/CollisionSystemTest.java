/*
 * Plays level 1 afresh before each test and moves the player ship's body onto an entity, then
 * steps 15 frames so the collision check sees the overlap. The crystal test covers cargo, removal
 * from the field, the pickup effect and the cap set by the session's cargo stat. The asteroid test
 * covers credits, the hit flash and the push away.
 */
package systems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import com.badlogic.ashley.core.Entity;

import app.physics.EntityMath;
import cargo.CargoItem;
import component.PositionComponent;
import components.ComponentTypes;
import game.core2.GameManager;
import game2.ActiveTarget;
import game2.ResourceType;
import game2.Slot;
import game3.GameEngine;
import harness.Headless;
import s.EffectManager;
import pirate.PlayKit;
import ship.ShipComponent;

/**
 * Job 4: flying over a crystal takes it into the ship's cargo, up to the cargo stat ("Cargo Full"); flying into an
 * asteroid harvests it: the collect listener adds credits and the ship bounces off.
 */
public class CollisionSystemTest {

    private GameEngine engine;
    private ShipComponent ship;

    @Before
    public void play() {
        engine = PlayKit.play(1);
        // ship is the ShipComponent. Its body entity is the one that gets moved and pushed.
        ship = Headless.run(() -> ComponentTypes.shipComponent.get(PlayKit.all(engine, ShipComponent.class).first()));
    }

    /** Puts the ship on the entity and lets the collision check (every 0.2 s) run. */
    private void flyOnto(Entity target) {
        Headless.exec(() -> {
            PositionComponent at = ComponentTypes.positionComponent.get(target);
            // Places the ship 0.3 units to the right of the target's position, close enough to
            // overlap.
            ComponentTypes.positionComponent.get(ship.body).setPosition(at.x + 0.3f, at.y);
        });
        // 0.25 s is 15 frames, longer than one 0.2 s check interval, so at least one check runs
        // while they overlap.
        PlayKit.update(engine, 0.25f);
    }

    @Test
    public void crystalsGoIntoTheCargoUntilItIsFull() {
        Entity crystal = PlayKit.all(engine, ActiveTarget.class).first();
        flyOnto(crystal);
        assertEquals(1, ship.items.size);
        assertEquals(ResourceType.CRYSTAL, ship.items.first().getType());
        assertFalse("taken crystals leave the field", PlayKit.all(engine, ActiveTarget.class).contains(crystal, true));
        // The centre is read after the pickup. The effect is found by an emitter whose x equals
        // this centre exactly.
        float centreX = EntityMath.getCenter(crystal).x;
        assertTrue("the pickup shows an effect", Headless.run(() -> EffectManager.INSTANCE.getRunning().select(e -> e.getEmitters().first().getX() == centreX).iterator().hasNext()));

        // Cargo is filled by adding items directly, up to the cargo stat's maximum, so the next
        // pickup has to be refused.
        int capacity = GameManager.instance.getSession().getPlayer().getStatCargo().getMaxValue();
        while (ship.items.size < capacity) {
            ship.items.add(CargoItem.crystal());
        }
        Entity next = PlayKit.all(engine, ActiveTarget.class).first();
        flyOnto(next);
        assertEquals("Cargo Full", GameManager.instance.getMessage());
        assertEquals(capacity, ship.items.size);
        // A refused crystal stays active in the field, and the cargo size does not change.
        assertTrue(ComponentTypes.activeTarget.get(next).active);
    }

    @Test
    public void harvestingAnAsteroidPaysAndBouncesTheShip() {
        Entity rock = Headless.run(() -> {
            // Takes the first Slot entity without Inventory, or null if the level has none.
            for (Entity slot : PlayKit.all(engine, Slot.class)) {
                if (!ComponentTypes.inventory.has(slot)) {
                    return slot;
                }
            }
            return null;
        });
        int credits = GameManager.instance.getSession().getPlayer().getCredit();
        flyOnto(rock);
        // Credits rise by the slot's size exactly once over the 15 frames, not once per check.
        assertEquals("the slot size is paid once", credits + ComponentTypes.slot.get(rock).size,
                GameManager.instance.getSession().getPlayer().getCredit());
        assertTrue("the hit starts the ship's flash", ship.heat > 0);
        PositionComponent at = ComponentTypes.positionComponent.get(rock);
        // The body starts 0.3 units from the rock's position and must end more than 0.7 away.
        assertTrue("pushed away", ComponentTypes.positionComponent.get(ship.body).getPosition().dst(at.x, at.y) > 0.7f);
    }
}
