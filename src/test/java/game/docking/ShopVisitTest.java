/*
 * Plays the docking round trip on a real GameScreen instead of on a bare engine. Reflection reads
 * PlayKit's static game and the screen's private gameEngine, so the test can move the ship inside
 * the same engine that the screen updates every frame. Frames then run until the shop opens.
 * Setting SHOP_EXIT must put the game back into PLAYING, and the ship must move again.
 */
package game.docking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import components.ComponentTypes;
import game.MainGame;
import game.core2.ControlMode;
import game.core2.GameManager;
import game.core2.GameOptions;
import game.core2.GameState;
import game3.GameEngine;
import game3.GameScreen;
import harness.Headless;
import pirate.PlayKit;
import ship.ShipComponent;

/** Job 5 on the play screen: docking at the ready base opens the shop, and leaving the shop returns to play. */
public class ShopVisitTest {

    @Test
    public void dockingOpensTheShopAndLeavingItResumesPlay() throws Exception {
        PlayKit.play(1);
        // Keyboard mode is forced before the GameScreen is built, so the screen is made for that
        // control mode.
        GameOptions.SettingsToggles.controlMode = ControlMode.KEYBOARD;
        Field started = PlayKit.class.getDeclaredField("game");
        started.setAccessible(true);
        MainGame game = (MainGame) started.get(null);
        GameScreen screen = Headless.run(() -> {
            // startGame runs before the screen is made and set, so the first frame already finds
            // the game running.
            GameManager.instance.startGame();
            GameScreen play = new GameScreen(game);
            game.setScreen(play);
            return play;
        });
        Field field = GameScreen.class.getDeclaredField("gameEngine");
        field.setAccessible(true);
        GameEngine engine = (GameEngine) field.get(screen);
        Entity body = Headless.run(() -> ComponentTypes.shipComponent.get(
                engine.getEngine().getEntitiesFor(Family.all(ShipComponent.class).get()).first()).body);

        Headless.exec(() -> ComponentTypes.positionComponent.get(body).setPosition(20, 20));
        // Thirty frames away from the base let it return to READY before the ship touches it.
        Headless.frames(30);
        Headless.exec(() -> ComponentTypes.positionComponent.get(body).setPosition(8.5f, 6));
        // The loop polls one frame at a time, for at most 200 frames, and stops as soon as the
        // shop is open.
        for (int i = 0; i < 200 && !Headless.run(() -> GameManager.instance.isState(GameState.SHOP)); i++) {
            Headless.frames(1);
        }
        assertTrue("the shop is open", GameManager.instance.isState(GameState.SHOP));

        // The garage's exit button sets SHOP_EXIT.
        Headless.exec(() -> GameManager.instance.setState(GameState.SHOP_EXIT));
        Headless.frames(2);
        assertTrue("back in play", GameManager.instance.isState(GameState.PLAYING));
        float y = ComponentTypes.positionComponent.get(body).y;
        // With a spin of 2 the ship moves over the next 30 frames, and a changed y shows that play
        // updates are running again.
        Headless.exec(() -> ComponentTypes.velocityComponent.get(body).spin = 2);
        Headless.frames(30);
        assertTrue("the ship flies again", ComponentTypes.positionComponent.get(body).y != y);
    }
}
