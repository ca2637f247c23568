/*
 * Plays level 1, picks the Inventory asteroid whose x rounds to 18, and places the ship relative
 * to it before adding a MiningSystem and stepping frames. GameManager's message, the ship's
 * MiningComponent state and the asteroid's MiningTarget tag show mining starting, completing or
 * stopping.
 */
package systems;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.ashley.core.Entity;

import components.ComponentTypes;
import game.core2.GameManager;
import game.core2.GameOptions;
import game2.ActiveTarget;
import game2.Inventory;
import game3.GameEngine;
import harness.Headless;
import pirate.PlayKit;
import ship.MiningState;
import ship.ShipComponent;
import tags.MiningTarget;

/** Job 3: an asteroid in range is mined down, with its messages; a mined-out asteroid breaks up into pickups. */
public class MiningSystemTest {

    private GameEngine engine;
    private Entity body;
    private Entity asteroid;

    @Before
    public void play() {
        // autoSave is a static flag. It is switched off before each test and set back to true
        // afterwards, so later tests see it true again.
        GameOptions.FeatureFlags.autoSave = false;
        engine = PlayKit.play(1);
        // Without a target the MiningSystem GameEngine added leaves on the first frame.
        PlayKit.update(engine, 1 / 60f);
        body = Headless.run(() -> ComponentTypes.shipComponent.get(PlayKit.all(engine, ShipComponent.class).first()).body);
        // Null if level 1 has no such asteroid, in which case the tests fail on first use.
        asteroid = Headless.run(() -> {
            for (Entity rock : PlayKit.all(engine, Inventory.class)) {
                if (Math.round(ComponentTypes.positionComponent.get(rock).x) == 18) {
                    return rock;
                }
            }
            return null;
        });
    }

    @After
    public void autoMiningOn() {
        GameOptions.FeatureFlags.autoSave = true;
    }

    /** Puts the ship 2 units above the asteroid (within the mining range of 4) and starts mining as SPACE does. */
    private void startMiningAt(float dy) {
        Headless.exec(() -> {
            // dy moves the ship up from the asteroid's position. Mining is switched on through the
            // state alone. Ashley's addSystem replaces any MiningSystem added earlier, so calling
            // this twice leaves a single system.
            ComponentTypes.positionComponent.get(body).setPosition(ComponentTypes.positionComponent.get(asteroid).x, ComponentTypes.positionComponent.get(asteroid).y + dy);
            ComponentTypes.miningComponent.get(body).state = MiningState.MINING;
            engine.getEngine().addSystem(new MiningSystem());
        });
        // One frame lets the system report range and tag the asteroid.
        PlayKit.update(engine, 1 / 60f);
    }

    @Test
    public void asteroidInRangeIsMinedOutIntoPickups() {
        int pickups = PlayKit.all(engine, ActiveTarget.class).size();
        startMiningAt(2);
        assertEquals("Asteroid In Range for Mining", GameManager.instance.getMessage());
        assertTrue(asteroid.getComponent(MiningTarget.class) != null);

        // Within 2 s (120 frames) the asteroid is mined out. Mining stops, the asteroid leaves the
        // Inventory family, and exactly one new ActiveTarget pickup appears.
        PlayKit.update(engine, 2f);
        assertEquals("Completed mining", GameManager.instance.getMessage());
        assertEquals(MiningState.NOT_MINING, ComponentTypes.miningComponent.get(body).state);
        assertFalse("the mined-out asteroid is gone", PlayKit.all(engine, Inventory.class).contains(asteroid, true));
        assertEquals("its crystal is left to pick up", pickups + 1, PlayKit.all(engine, ActiveTarget.class).size());
    }

    @Test
    public void miningStopsOutOfRangeOrWithoutAnAsteroid() {
        startMiningAt(2);
        // Moving the body 10 units further up mid-mining, then one frame, stops mining with the
        // out-of-range message and removes the tag. The inventory range stays above 0.
        Headless.exec(() -> ComponentTypes.positionComponent.get(body).y += 10);
        PlayKit.update(engine, 1 / 60f);
        assertEquals("Out of Range for mining", GameManager.instance.getMessage());
        assertFalse(ComponentTypes.miningComponent.get(body).isMining());
        assertEquals(null, asteroid.getComponent(MiningTarget.class));
        assertTrue("left partly mined", ComponentTypes.inventory.get(asteroid).range > 0);

        // Starting 10 units away gives a different message from moving away mid-mining, and mining
        // never starts.
        startMiningAt(10);
        assertEquals("No Asteroid in Range for Mining", GameManager.instance.getMessage());
        assertFalse(ComponentTypes.miningComponent.get(body).isMining());
    }
}
