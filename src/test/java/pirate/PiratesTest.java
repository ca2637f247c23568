/*
 * Drives pirates in two ways: through real play in PlayKit's shared headless game, and through a
 * bare Ashley Engine holding only PirateMoveSystem. The play tests place the player ship beside a
 * pirate and run frames until a GameManager status message appears. They then check cargo, shield
 * charge, missile travel and the pirate's removal. The motion tests build a lone pirate by hand
 * and check its one-frame velocity or the angle it sweeps around its target. Because the message
 * is shared state, the missile test clears it before waiting for the next one.
 */
package pirate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;

import app.components.Flags;
import app.components.Motion;
import app.components.PirateBehavior;
import app.components.PirateState;
import app.components.Target;
import cargo.CargoItem;
import component.PositionComponent;
import component.ScaleComponent;
import component.VectorComponent;
import component.VelocityComponent;
import components.ComponentTypes;
import factory.EntityFactory;
import game2.MovingTarget;
import game.core2.GameManager;
import game3.GameEngine;
import harness.Headless;
import ship.ShipComponent;
import ship.StatsComponent;

/**
 * Job 6: pirates patrol, steal cargo within reach unless the shield takes the hit, fire missiles that drift and
 * hit or time out, and fly off the map when done.
 */
public class PiratesTest {

    /** Level 5's patrolling pirate, with the ship put 3 units beside it carrying two crystals. */
    private static Entity pirateNextToShip(GameEngine engine) {
        return Headless.run(() -> {
            // Takes the first PirateBehavior entity; the ship's body entity is the one moved,
            // because its position is the one checked for reach.
            Entity pirate = PlayKit.all(engine, PirateBehavior.class).first();
            ShipComponent ship = ComponentTypes.shipComponent.get(PlayKit.all(engine, ShipComponent.class).first());
            ship.items.add(CargoItem.crystal());
            ship.items.add(CargoItem.crystal());
            PositionComponent at = ComponentTypes.positionComponent.get(pirate);
            ComponentTypes.positionComponent.get(ship.body).setPosition(at.x + 3, at.y);
            return pirate;
        });
    }

    @Test
    public void patrollingPirateStealsCargoThenFliesOffTheMap() {
        GameEngine engine = PlayKit.play(5);
        Entity pirate = pirateNextToShip(engine);
        PirateBehavior behavior = ComponentTypes.pirateBehavior.get(pirate);
        assertEquals(PirateState.PATROL, behavior.state);

        // Six frames (0.1 s) are enough for the pirate to leave PATROL for STEAL_CARGO. It drops
        // its Motion component, which is why it flies straight instead of orbiting.
        PlayKit.update(engine, 0.1f);
        assertEquals(PirateState.STEAL_CARGO, behavior.state);
        assertTrue("flies at the ship rather than circling", pirate.getComponent(Motion.class) == null);

        // Up to 600 frames for the theft. One crystal of the two is taken, and the pirate gains a
        // Flags component.
        assertTrue(PlayKit.until(engine, 10, () -> "Pirate stole your cargo!".equals(GameManager.instance.getMessage())));
        ShipComponent ship = ComponentTypes.shipComponent.get(PlayKit.all(engine, ShipComponent.class).first());
        assertEquals(1, ship.items.size);
        assertTrue(pirate.getComponent(Flags.class) != null);

        // Within 60 s the pirate entity is removed. The cargo is still one afterwards, so the
        // pirate steals only once.
        assertTrue("off the map", PlayKit.until(engine, 60, () -> PlayKit.all(engine, PirateBehavior.class).size() == 0));
        assertEquals(1, ship.items.size);
    }

    /** Gives the ship a shield (the SHIELD upgrade's stats) charged to its maximum. */
    private static StatsComponent shieldOnShip(GameEngine engine, float charge) {
        return Headless.run(() -> {
            // charge and maxCharge are equal, so the shield starts full and any recharge can only
            // bring it back to this value.
            StatsComponent stats = new StatsComponent();
            stats.charge = charge;
            stats.maxCharge = charge;
            PlayKit.ship(engine).add(stats);
            return stats;
        });
    }

    @Test
    public void shieldTakesTheHitInsteadOfTheCargo() {
        GameEngine engine = PlayKit.play(5);
        Entity pirate = pirateNextToShip(engine);
        StatsComponent shield = shieldOnShip(engine, 3);

        // With three charges the hit costs one, taking the charge from 3 to about 2, and both
        // crystals stay aboard. The pirate still gains Flags.
        assertTrue(PlayKit.until(engine, 10, () -> "Shield Activated".equals(GameManager.instance.getMessage())));
        assertEquals(2, ComponentTypes.shipComponent.get(PlayKit.all(engine, ShipComponent.class).first()).items.size);
        assertEquals(2f, shield.charge, 0.1f);
        assertTrue(pirate.getComponent(Flags.class) != null);

        // The shield recharges up to its maximum.
        PlayKit.update(engine, 6f);
        // After 6 s (360 frames) the charge is back at exactly 3, with no tolerance.
        assertEquals(3f, shield.charge, 0f);
    }

    @Test
    public void lastShieldChargeGivesWayAndTheCargoIsStolen() {
        GameEngine engine = PlayKit.play(5);
        pirateNextToShip(engine);
        StatsComponent shield = shieldOnShip(engine, 1);

        // With a single charge the hit drains the shield to 0, and the theft still happens, unlike
        // the three-charge case.
        assertTrue(PlayKit.until(engine, 10, () -> "Pirate stole your cargo!".equals(GameManager.instance.getMessage())));
        assertEquals(1, ComponentTypes.shipComponent.get(PlayKit.all(engine, ShipComponent.class).first()).items.size);
        assertEquals(0f, shield.charge, 0f);
    }

    @Test
    public void attackingPirateFiresMissilesThatDriftHitAndTimeOut() {
        GameEngine engine = PlayKit.play(1);
        StatsComponent shield = Headless.run(() -> {
            // The ship and shield are set up in the harness. The pirate is spawned through the
            // engine's EntityFactory system already in ATTACK state, so it skips patrolling.
            Entity ship = PlayKit.ship(engine);
            ComponentTypes.positionComponent.get(ship).setPosition(25, 18);
            StatsComponent stats = new StatsComponent();
            stats.charge = 3;
            stats.maxCharge = 3;
            ship.add(stats);
            // A pirate that holds its place 12 units to the right of the ship.
            engine.getEngine().getSystem(EntityFactory.class).pirates()
                    .spawnAtPosition(2f, new Vector2(37, 18), new PositionComponent(37, 18), PirateState.ATTACK);
            return stats;
        });

        // The warning message marks a launch. The first MovingTarget entity is taken as that
        // missile, and its starting x is kept.
        assertTrue(PlayKit.until(engine, 5, () -> "Missile Incoming !!".equals(GameManager.instance.getMessage())));
        Entity first = PlayKit.all(engine, MovingTarget.class).first();
        PositionComponent firstAt = ComponentTypes.positionComponent.get(first);
        float startX = firstAt.x;
        // A negative x velocity means the missile heads left, toward the ship.
        assertTrue("aimed at the ship", ComponentTypes.velocityComponent.get(first).velocityX < 0);

        // The ship moves out of the way: the missile drifts on and times out after 15 units, inside the map.
        Headless.exec(() -> ComponentTypes.positionComponent.get(PlayKit.ship(engine)).setPosition(25, 30));
        // Clearing the stale warning makes the later wait match only the next launch instead of
        // succeeding at once.
        GameManager.instance.clearMessage();
        assertTrue(PlayKit.until(engine, 4, () -> PlayKit.all(engine, MovingTarget.class).size() == 0));
        // The missile travelled 15 units (±0.3) before removal, for example from x 36 to 21. The
        // untouched charge of 3 shows it never hit.
        assertEquals(15f, startX - firstAt.x, 0.3f);
        assertEquals(3f, shield.charge, 0.01f);

        // The next one hits the ship and the shield takes it.
        Headless.exec(() -> ComponentTypes.positionComponent.get(PlayKit.ship(engine)).setPosition(25, 18));
        assertTrue(PlayKit.until(engine, 5, () -> "Missile Incoming !!".equals(GameManager.instance.getMessage())));
        PositionComponent secondAt = ComponentTypes.positionComponent.get(PlayKit.all(engine, MovingTarget.class).first());
        float fired = secondAt.x;
        assertTrue(PlayKit.until(engine, 4, () -> PlayKit.all(engine, MovingTarget.class).size() == 0));
        // Travel shorter than 14 units means the removal came from the hit, not the 15-unit
        // timeout; the charge falls from 3 to about 2.
        assertTrue("hit before timing out", fired - secondAt.x < 14f);
        assertEquals(2f, shield.charge, 0.2f);

        // 15 s out of patrol the pirate's time is up: it stops firing and flies off the map.
        assertTrue(PlayKit.until(engine, 40, () -> PlayKit.all(engine, PirateBehavior.class).size() == 0));
    }

    /** A pirate of size 1 at (x, y), at rest, flying at the given speed to the target, alone in an engine that only moves pirates. */
    private static Entity pirateAlone(Engine engine, float x, float y, Vector2 target, float speed) {
        // PirateMoveSystem is the engine's only system, so nothing but its movement acts on the
        // pirate. The tests take the pirate's centre as its position plus 0.5.
        engine.addSystem(new PirateMoveSystem());
        Entity pirate = new Entity();
        pirate.add(new PirateBehavior(speed, PirateState.PATROL));
        pirate.add(new Target(target));
        pirate.add(new VelocityComponent());
        pirate.add(new PositionComponent(x, y));
        pirate.add(new ScaleComponent(1f));
        pirate.add(new VectorComponent());
        engine.addEntity(pirate);
        return pirate;
    }

    @Test
    public void lonePirateFliesStraightAtItsTarget() {
        // Starts the shared game once; the returned engine is not used, because each case builds
        // its own Engine.
        PlayKit.play(1);
        Headless.exec(() -> {
            // With nothing near, the first step of every pirate points right, at the target level with its centre.
            for (int i = 0; i < 400; i++) {
                // A 20 by 20 grid of start points: x runs from 1.3 to 56.4 in steps of 2.9, and y
                // from 1.7 to 37.8 in steps of 1.9. For example, i = 21 gives (4.2, 3.6).
                float x = 1.3f + i % 20 * 2.9f, y = 1.7f + i / 20 * 1.9f;
                Engine engine = new Engine();
                VelocityComponent velocity = ComponentTypes.velocityComponent.get(
                        pirateAlone(engine, x, y, new Vector2(x + 20.5f, y + 0.5f), 4f));
                engine.update(1 / 60f);
                // After one 1/60 s frame the velocity is (0.3, 0) at every start point, so no
                // starting position bends the heading.
                assertEquals("at " + x + ", " + y, 0.3f, velocity.velocityX, 0.001f);
                assertEquals("at " + x + ", " + y, 0f, velocity.velocityY, 0.001f);
            }
        });
    }

    @Test
    public void patrollingPirateCirclesItsTargetAtItsAngularSpeed() {
        PlayKit.play(1);
        Headless.exec(() -> {
            Engine engine = new Engine();
            // Starts 20 units above a target at the origin. Motion gets 5 and 45, the radius and
            // the degrees per second that the later checks expect.
            Entity pirate = pirateAlone(engine, 0, 20, new Vector2(0, 0), 4f);
            Motion motion = new Motion();
            motion.velocityX = 5f;
            motion.velocityY = 45f;
            pirate.add(motion);
            PositionComponent at = ComponentTypes.positionComponent.get(pirate);
            for (int second = 0; second < 20; second++) {
                // Angle of the pirate's centre around the origin, in degrees, from atan2.
                float before = (float) Math.toDegrees(Math.atan2(at.y + 0.5f, at.x + 0.5f));
                for (int i = 0; i < 60; i++) {
                    engine.update(1 / 60f);
                }
                // Wraps the difference into [-180, 180) so that crossing the ±180 line still
                // counts correctly. For example, going from 170 to -145 gives (-315 + 540) % 360 -
                // 180 = 45. Adding 540 keeps the left operand positive, because a raw difference
                // lies between -360 and 360.
                float turned = ((float) Math.toDegrees(Math.atan2(at.y + 0.5f, at.x + 0.5f)) - before + 540) % 360 - 180;
                // Settled in after 10 s: 45 degrees a second counterclockwise, on a circle of radius 5.
                if (second >= 10) {
                    // The first 10 s are not checked, since the pirate starts at a radius of about
                    // 20.5.
                    assertEquals("second " + second, 45f, turned, 5f);
                    assertEquals(5f, (float) Math.hypot(at.x + 0.5f, at.y + 0.5f), 1f);
                }
            }
        });
    }
}
