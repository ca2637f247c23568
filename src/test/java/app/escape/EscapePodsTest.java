/*
 * Checks escape pods from a wreck: the wreck is mined out by zeroing its range or by running
 * MiningSystem, and each mining-out launches one pod. The test then flies a pod to the base and
 * checks the credits paid, lets the ship collect another as PEOPLE cargo, and checks that the
 * wreck is cleared after the last one. The GameFlags entities are counted as the pods in flight.
 * Each step runs on the app thread through Headless, and PlayKit advances the engine.
 */
package app.escape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import app.particles.ParticleEmitter;
import components.ComponentTypes;
import game.core2.GameManager;
import game.core2.GameOptions;
import game.core2.UiText;
import game2.GameFlags;
import game2.Inventory;
import game2.PlaceholderComponent;
import game2.ResourceType;
import game2.Slot;
import game3.GameEngine;
import harness.Headless;
import pirate.PlayKit;
import ship.MiningState;
import ship.ShipComponent;
import systems.MiningSystem;

/**
 * Job 7: a wreck's people leave in escape pods, one each time the wreck is mined out; the ship can pick a pod
 * up, and a pod that reaches the base lands and pays escapePodCredits.
 */
public class EscapePodsTest {

    /** Mines the wreck out (as MiningSystem leaves it) and returns the pod it launches. */
    private static Entity launchPod(GameEngine engine, Inventory wreck) {
        // Setting range to zero is how a mined-out wreck looks to the game. The helper then waits
        // until exactly one GameFlags entity exists, so any earlier pod must have landed or been
        // picked up before it is called again.
        Headless.exec(() -> wreck.range = 0);
        assertTrue(PlayKit.until(engine, 1, () -> PlayKit.all(engine, GameFlags.class).size() == 1));
        return PlayKit.all(engine, GameFlags.class).first();
    }

    @Test
    public void miningTheWreckLaunchesAPod() {
        // PlayKit.play(n) starts level n. Level 6 has the wreck that is fetched next through its
        // PlaceholderComponent.
        GameEngine engine = PlayKit.play(6);
        Entity wreckEntity = PlayKit.all(engine, PlaceholderComponent.class).first();
        Inventory wreck = ComponentTypes.inventory.get(wreckEntity);
        // One frame first, so the level's entities exist before the ship is moved next to the
        // wreck.
        PlayKit.update(engine, 0.1f);
        Headless.exec(() -> {
            Entity body = PlayKit.ship(engine);
            // The ship is placed 2 units below the wreck so that MiningSystem, added just after,
            // finds it in range and starts mining at once.
            ComponentTypes.positionComponent.get(body).setPosition(
                    ComponentTypes.positionComponent.get(wreckEntity).x, ComponentTypes.positionComponent.get(wreckEntity).y - 2);
            ComponentTypes.miningComponent.get(body).state = MiningState.MINING;
            engine.getEngine().addSystem(new MiningSystem());
        });
        // Each pod that leaves removes one entry from the wreck. Reaching 2 shows that mining
        // launched a pod without emptying the wreck.
        assertTrue(PlayKit.until(engine, 10, () -> wreck.entries.size == 2));
        assertTrue("the wreck stays until its people are out", engine.getEngine().getEntities().contains(wreckEntity, true));
    }

    @Test
    public void podsLeaveTheWreckAndAreSavedOrLand() {
        // Auto Mining off, so the mining messages don't cover the pod's.
        GameOptions.FeatureFlags.autoSave = false;
        GameEngine engine = PlayKit.play(6);
        Entity wreckEntity = PlayKit.all(engine, PlaceholderComponent.class).first();
        Inventory wreck = ComponentTypes.inventory.get(wreckEntity);
        // The wreck is placed 6 units from the base the pods fly to, to keep the flight short.
        Headless.exec(() -> ComponentTypes.positionComponent.get(wreckEntity).setPosition(12, 5));
        // The ship stays out of mining range, so the wreck loses its people only as the test says, and the
        // asteroids go, so that none drifts into the ship and pays for its cargo.
        Headless.exec(() -> {
            ComponentTypes.positionComponent.get(PlayKit.ship(engine)).setPosition(30, 20);
            engine.getEngine().removeAllEntities(Family.all(Slot.class).get());
        });
        // One frame creates the wreck.owner entity that shows the passengers.
        PlayKit.update(engine, 0.1f);
        assertNotNull("its passengers are shown", wreck.owner);
        assertTrue(engine.getEngine().getEntities().contains(wreck.owner, true));

        // The first pod flies to the base and lands there, the ship being elsewhere.
        launchPod(engine, wreck);
        // After a launch the wreck's range is back at 20, so it can be mined out again for the
        // next pod.
        assertEquals(20f, wreck.range, 0f);
        // The credits are read after the launch and before the landing, so the only change
        // measured is the landing pay.
        int credits = GameManager.instance.getSession().getPlayerData().getCredit();
        // The pod count dropping to zero within the wait is taken as the landing.
        assertTrue(PlayKit.until(engine, 20, () -> PlayKit.all(engine, GameFlags.class).size() == 0));
        // The message shows the pay with thousands formatting through UiText.formatThousands, the
        // same value that is added to the credits below.
        assertEquals("Escape pod has landed Cr. " + UiText.formatThousands(GameOptions.CreditsPrefs.escapePodCredits),
                GameManager.instance.getMessage());
        assertEquals(credits + GameOptions.CreditsPrefs.escapePodCredits,
                GameManager.instance.getSession().getPlayerData().getCredit());

        // The ship picks the second one up.
        Entity pod = launchPod(engine, wreck);
        ShipComponent ship = ComponentTypes.shipComponent.get(PlayKit.all(engine, ShipComponent.class).first());
        // The cargo count before pickup; the pickup must add exactly one item.
        int items = ship.items.size;
        // Putting the ship's body on the pod's position makes one 0.1 frame enough for the pickup.
        Headless.exec(() -> ComponentTypes.positionComponent.get(ship.body).setPosition(
                ComponentTypes.positionComponent.get(pod).x, ComponentTypes.positionComponent.get(pod).y));
        PlayKit.update(engine, 0.1f);
        assertEquals("Escape pod saved", GameManager.instance.getMessage());
        assertEquals(items + 1, ship.items.size);
        // peek() gives the last item added, which must be the rescued people.
        assertEquals(ResourceType.PEOPLE, ship.items.peek().getType());
        assertEquals(0, PlayKit.all(engine, GameFlags.class).size());

        // With the last one gone the wreck is empty: no passengers shown, no dust.
        Entity shown = wreck.owner;
        // The ship moves away again so the last pod is not picked up.
        Headless.exec(() -> ComponentTypes.positionComponent.get(ship.body).setPosition(30, 20));
        launchPod(engine, wreck);
        assertEquals(0, wreck.entries.size);
        assertNull(wreck.owner);
        assertFalse(engine.getEngine().getEntities().contains(shown, true));
        // No ParticleEmitter remains on an empty wreck.
        assertNull(wreckEntity.getComponent(ParticleEmitter.class));
        // Restores the feature flag that other tests start from.
        GameOptions.FeatureFlags.autoSave = true;
    }
}
