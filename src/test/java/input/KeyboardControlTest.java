/*
 * Plays level 1 in KEYBOARD mode through PlayKit and fakes the keyboard by swapping Gdx.input for
 * a Mockito Input before each engine run. hold() chooses which keys read as held or just pressed,
 * then advances the engine. play() saves the real Input and release() puts it back, turning
 * autoSave on again.
 */
package input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import component.PositionComponent;
import component.VelocityComponent;
import components.ComponentTypes;
import game.core.Rotation;
import game.core2.ControlMode;
import game.core2.GameManager;
import game.core2.GameOptions;
import game.core2.GameState;
import game3.GameEngine;
import harness.Headless;
import pirate.PlayKit;
import ship.MiningState;
import ship.ShipComponent;
import systems.MiningSystem;

/**
 * Job 1: in KEYBOARD mode the arrows turn the ship and change its speed within the ship's limit, and the ship flies
 * where it points; SPACE starts and stops mining unless Auto Mining is on; S opens the shop.
 */
public class KeyboardControlTest {

    private GameEngine engine;
    private Entity body;
    private Input real;

    @Before
    public void play() {
        GameOptions.SettingsToggles.controlMode = ControlMode.KEYBOARD;
        engine = PlayKit.play(1);
        // The ship's body entity carries the position, velocity, rotation and mining components
        // the tests read and set.
        body = Headless.run(() -> ComponentTypes.shipComponent.get(PlayKit.all(engine, ShipComponent.class).first()).body);
        real = Headless.run(() -> Gdx.input);
    }

    @After
    public void release() {
        Headless.exec(() -> Gdx.input = real);
        GameOptions.FeatureFlags.autoSave = true;
    }

    /** Holds the keys (isKeyPressed) for the given time, or taps them (isKeyJustPressed too) for one frame. */
    private void hold(float seconds, boolean tap, int... pressed) {
        Headless.exec(() -> {
            Input keys = mock(Input.class);
            // ANY_KEY answers true whenever at least one key is listed; keys not listed keep
            // Mockito's default of false.
            when(keys.isKeyPressed(Input.Keys.ANY_KEY)).thenReturn(pressed.length > 0);
            for (int key : pressed) {
                when(keys.isKeyPressed(key)).thenReturn(true);
                // With tap false only isKeyPressed is true, as for a held key; with tap true the
                // key also reads as just pressed on every frame of that update, so taps use one
                // 1/60 s frame.
                when(keys.isKeyJustPressed(key)).thenReturn(tap);
            }
            // The mock stays in place after hold() returns, so later updates without a new hold()
            // see the same keys.
            Gdx.input = keys;
        });
        PlayKit.update(engine, seconds);
    }

    @Test
    public void arrowsTurnAndThrottleTheShip() {
        PositionComponent position = ComponentTypes.positionComponent.get(body);
        VelocityComponent velocity = ComponentTypes.velocityComponent.get(body);
        float x = position.x, y = position.y;

        hold(1.5f, false, Input.Keys.UP);
        assertEquals("speed capped at the ship's speed stat", 4f, velocity.spin, 0.001f);
        assertTrue("flies up, where it points", position.y > y + 2);
        assertEquals(x, position.x, 0.01f);

        hold(0.5f, false, Input.Keys.LEFT);
        float heading = ComponentTypes.vectorComponent.get(body).x;
        assertTrue("LEFT turns counter-clockwise", heading > 100);
        // After the turn, velocityX is cos(heading) × 4, the capped speed, so the velocity follows
        // the heading held in vectorComponent.x.
        assertEquals(Math.cos(Math.toRadians(heading)) * 4, velocity.velocityX, 0.01);
        hold(0.5f, false, Input.Keys.RIGHT);
        assertTrue("RIGHT turns back", ComponentTypes.vectorComponent.get(body).x < heading);

        // An empty mock and no time; the single frame after it shows the rotation dropping to
        // ROTATE_NONE once no arrow is held.
        hold(0f, false);
        PlayKit.update(engine, 1 / 60f);
        assertEquals(Rotation.ROTATE_NONE, ComponentTypes.rotationComponent.get(body).rotationMode);

        hold(2f, false, Input.Keys.DOWN);
        assertEquals("DOWN brakes to a stop", 0f, velocity.spin, 0.001f);
        float stopped = position.y;
        // With spin at 0 the ship no longer moves, so y is unchanged half a second later.
        PlayKit.update(engine, 0.5f);
        assertEquals(stopped, position.y, 0.001f);
    }

    @Test
    public void spaceTogglesMiningAndSOpensTheShop() {
        GameOptions.FeatureFlags.autoSave = false;
        // Without a target the MiningSystem GameEngine added leaves on the first frame.
        PlayKit.update(engine, 1 / 60f);
        hold(1 / 60f, true, Input.Keys.SPACE);
        // Mining starts and, with no asteroid near the base, stops again at once.
        assertEquals("No Asteroid in Range for Mining", GameManager.instance.getMessage());
        assertEquals(MiningState.NOT_MINING, ComponentTypes.miningComponent.get(body).state);

        // Mining is forced on so the next SPACE takes the stop branch, which also leaves no
        // MiningSystem in the engine.
        ComponentTypes.miningComponent.get(body).state = MiningState.MINING;
        hold(1 / 60f, true, Input.Keys.SPACE);
        assertEquals(MiningState.NOT_MINING, ComponentTypes.miningComponent.get(body).state);
        assertEquals("Not Mining", GameManager.instance.getMessage());
        assertNull(engine.getEngine().getSystem(MiningSystem.class));

        // autoSave is the flag the assertion calls Auto Mining; with it on, SPACE leaves the state
        // at MINING and the message stays Not Mining.
        GameOptions.FeatureFlags.autoSave = true;
        hold(1 / 60f, true, Input.Keys.SPACE);
        assertEquals("Auto Mining keeps mining on", MiningState.MINING, ComponentTypes.miningComponent.get(body).state);
        assertEquals("Not Mining", GameManager.instance.getMessage());

        // S is held but not just pressed, and that is enough to move the state to SHOP_ENTER.
        hold(1 / 60f, false, Input.Keys.S);
        assertTrue(GameManager.instance.isState(GameState.SHOP_ENTER));
    }
}
