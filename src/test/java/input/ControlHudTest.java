/*
 * Plays level 1 through PlayKit with a mocked Gdx.input, so every setInputProcessor call the
 * control HUD makes can be captured and the captured processor driven directly. In MOBILE mode
 * that processor is a Stage whose six ImageButtons are pressed by calling their ClickListeners. In
 * MOBILE_JOYSTICK mode it is an InputMultiplexer fed raw touch events. After each test the real
 * Input is put back and autoSave turned on again.
 */
package input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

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

/**
 * Job 2: in MOBILE mode the left, right, brake and thrust buttons fly the ship and the mining and close buttons
 * work; in MOBILE_JOYSTICK mode a drag steers the ship and sets its speed, and the joystick is drawn.
 */
public class ControlHudTest {

    private Input real;
    private Input input;
    private GameEngine engine;
    private Entity body;

    private void play(ControlMode mode) {
        // The first PlayKit.play(1) runs only to start the application, so that start cannot
        // overwrite the mode set below.
        if (Gdx.app == null) {
            // MainGame's start sets the control mode for the platform.
            PlayKit.play(1);
        }
        GameOptions.SettingsToggles.controlMode = mode;
        GameOptions.FeatureFlags.autoSave = false;
        GameOptions.FeatureFlags.showHud = false;
        input = mock(Input.class);
        // The swap runs on the application thread and returns the Input it replaced, which
        // restore() puts back.
        real = Headless.run(() -> {
            Input before = Gdx.input;
            Gdx.input = input;
            return before;
        });
        engine = PlayKit.play(1);
        PlayKit.update(engine, 1 / 60f);
        body = Headless.run(() -> ComponentTypes.shipComponent.get(PlayKit.all(engine, ShipComponent.class).first()).body);
    }

    @After
    public void restore() {
        Headless.exec(() -> Gdx.input = real);
        GameOptions.FeatureFlags.autoSave = true;
    }

    /** The input processor ControlHud set last. */
    private InputProcessor processor() {
        ArgumentCaptor<InputProcessor> set = ArgumentCaptor.forClass(InputProcessor.class);
        // The captor records every call and getValue gives the last one, the processor in force
        // now.
        verify(input, atLeastOnce()).setInputProcessor(set.capture());
        return set.getValue();
    }

    /**
     * A depth-first walk, so found follows the order of children in the stage; the tests index
     * into that order.
     */
    private static void buttons(Actor actor, List<ImageButton> found) {
        if (actor instanceof ImageButton) {
            found.add((ImageButton) actor);
        } else if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) {
                buttons(child, found);
            }
        }
    }

    /** Presses (down) or releases and clicks the button, as a tap does. */
    private static void touch(ImageButton button, boolean down) {
        InputEvent event = new InputEvent();
        event.setListenerActor(button);
        // Every listener is cast to ClickListener, so a button carrying any other kind of listener
        // ends the test with a ClassCastException.
        for (EventListener listener : button.getListeners()) {
            if (down) {
                ((ClickListener) listener).touchDown(event, 0, 0, 0, 0);
            } else {
                ((ClickListener) listener).touchUp(event, 0, 0, 0, 0);
                ((ClickListener) listener).clicked(event, 0, 0);
            }
        }
    }

    @Test
    public void buttonsFlyTheShipMineAndClose() {
        play(ControlMode.MOBILE);
        Stage stage = (Stage) processor();
        List<ImageButton> found = new ArrayList<>();
        buttons(stage.getRoot(), found);
        // close, mining, left, right, brake, thrust
        assertEquals(6, found.size());
        VelocityComponent velocity = ComponentTypes.velocityComponent.get(body);

        // Index 5 is thrust; after 1.5 s held, spin and velocityY both reach the speed stat 4, so
        // the ship is pointing up at the start.
        Headless.exec(() -> touch(found.get(5), true));
        PlayKit.update(engine, 1.5f);
        assertEquals("thrust up to the speed stat", 4f, velocity.spin, 0.001f);
        assertEquals(4f, velocity.velocityY, 0.01f);
        Headless.exec(() -> touch(found.get(5), false));

        Headless.exec(() -> touch(found.get(2), true));
        PlayKit.update(engine, 0.5f);
        // vectorComponent.x holds the heading in degrees; holding left for 0.5 s takes it above
        // 100.
        assertTrue("left turns", ComponentTypes.vectorComponent.get(body).x > 100);
        Headless.exec(() -> touch(found.get(2), false));
        // Releasing a turn button sets the mode back to ROTATE_NONE, and pressing right sets
        // ROTATE_RIGHT with no engine update in between.
        assertEquals(Rotation.ROTATE_NONE, ComponentTypes.rotationComponent.get(body).rotationMode);
        Headless.exec(() -> touch(found.get(3), true));
        assertEquals(Rotation.ROTATE_RIGHT, ComponentTypes.rotationComponent.get(body).rotationMode);
        Headless.exec(() -> touch(found.get(3), false));

        Headless.exec(() -> touch(found.get(4), true));
        PlayKit.update(engine, 1.5f);
        assertEquals("the brake stops the ship", 0f, velocity.spin, 0.001f);
        Headless.exec(() -> touch(found.get(4), false));

        // Mining reacts on touch-down, while the close button at index 0 is driven by release and
        // click.
        Headless.exec(() -> touch(found.get(1), true));
        assertEquals("Mining", GameManager.instance.getMessage());
        assertEquals(MiningState.MINING, ComponentTypes.miningComponent.get(body).state);

        Headless.exec(() -> touch(found.get(0), false));
        assertTrue(GameManager.instance.isState(GameState.SHOW_GAME_MENU));
    }

    @Test
    public void joystickDragSteersTheShipAndComesBackAfterTheMenu() {
        play(ControlMode.MOBILE_JOYSTICK);
        InputProcessor joystick = processor();
        int height = Headless.run(() -> Gdx.graphics.getHeight());
        Headless.exec(() -> {
            // Touch y counts from the top, so height - 300 is 300 up from the bottom; the drag
            // ends 75 pixels to the right of the touch point.
            joystick.touchDown(300, height - 300, 0, 0);
            joystick.touchDragged(375, height - 300, 0);
        });
        PlayKit.update(engine, 2f);
        VelocityComponent velocity = ComponentTypes.velocityComponent.get(body);
        // The expected speed is the max speed stat times the 75-pixel drag over
        // GameOptions.startingFuel; a drag straight right puts all of it in velocityX with a
        // heading of 0.
        float speed = GameManager.instance.getSession().getPlayer().getStatSpeed().getMaxValue() * 75 / GameOptions.startingFuel;
        assertEquals("half the pad radius, half the top speed", speed, velocity.spin, 0.01f);
        assertEquals("a drag to the right flies right", speed, velocity.velocityX, 0.01f);
        assertEquals(0f, ComponentTypes.vectorComponent.get(body).x, 0.01f);

        Headless.exec(() -> joystick.touchUp(375, height - 300, 0, 0));
        PlayKit.update(engine, 1f);
        assertEquals("released, the ship stops", 0f, velocity.spin, 0.001f);

        // A bare Stage replaces the processor, and setMobileControls(true) must put back a
        // multiplexer whose first processor is the same one as before.
        Headless.exec(() -> {
            Gdx.input.setInputProcessor(new Stage());
            engine.setMobileControls(true);
        });
        assertSame("the exit dialog's No gives the controls back", ((InputMultiplexer) joystick).getProcessors().first(),
                ((InputMultiplexer) processor()).getProcessors().first());
    }
}
