/*
 * Starts MainGame headlessly with a batch that records draw calls instead of drawing, waits for
 * loading to reach the main menu, then builds a level-1 GameScreen and pulls its Ashley engine out
 * by reflection. Each test renders through frame(), which presents one key as just pressed for a
 * single render and returns that render's draws. One screen and engine are shared by the whole
 * class, so entity removals, ship positions and toggles made by one test carry into the next.
 */
package game3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.components.PirateBehavior;
import app.menus.MainMenuScreen;
import app.particles.SpriteAction;
import component.AnimationComponent;
import context.GameContext;
import component.IndexComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import component.VelocityComponent;
import components.ComponentTypes;
import game.MainGame;
import game2.MovingTarget;
import game.core2.GameManager;
import game.core2.GameOptions;
import game.core2.GameState;
import harness.Headless;
import ship.ShipComponent;

/** Plays level 1 from its real map through MainGame's assets, GameScreen and GameEngine. */
public class GameScreenTest {

    /** A draw call of the batch: the region and the rectangle it was drawn to. */
    record Draw(TextureRegion region, float x, float y, float width, float height) {
    }

    /**
     * The two overrides catch both the plain and the rotated and scaled region draw and never
     * reach the real SpriteBatch, so the list holds the draw order and only the target rectangles.
     */
    static class RecordingBatch extends SpriteBatch {
        final List<Draw> draws = new ArrayList<>();

        @Override
        public void draw(TextureRegion region, float x, float y, float width, float height) {
            draws.add(new Draw(region, x, y, width, height));
        }

        @Override
        public void draw(TextureRegion region, float x, float y, float originX, float originY, float width,
                float height, float scaleX, float scaleY, float rotation) {
            draws.add(new Draw(region, x, y, width, height));
        }
    }

    /** Reports one key as just pressed. */
    static class KeyInput extends MockInput {
        /**
         * -1 matches no key code; frame() puts it back after each render, so a key reads as just
         * pressed for one frame only.
         */
        int key = -1;

        @Override
        public boolean isKeyJustPressed(int key) {
            return key == this.key;
        }
    }

    private static RecordingBatch batch;
    private static final KeyInput keys = new KeyInput();
    private static GameScreen screen;
    private static Engine engine;

    @BeforeClass
    public static void playLevelOne() throws Exception {
        // getBatch is overridden so every caller gets the recording batch, which create() builds
        // before super.create() runs.
        MainGame game = new MainGame() {
            @Override
            public void create() {
                batch = new RecordingBatch();
                super.create();
            }

            @Override
            public SpriteBatch getBatch() {
                return batch;
            }
        };
        Headless.start(game);
        // the loading screen loads the assets and then opens the main menu
        for (int i = 0; i < 1000 && !(Headless.run(game::getScreen) instanceof MainMenuScreen); i++) {
            Headless.frames(1);
        }
        screen = Headless.run(() -> {
            // Gdx.input is swapped before the screen is built so the screen reads KeyInput; the
            // level is selected and the game started before the screen exists.
            Gdx.input = keys;
            GameManager.instance.getSession().selectLevel(1);
            GameManager.instance.startGame();
            return new GameScreen(game);
        });
        Field field = GameScreen.class.getDeclaredField("gameEngine");
        field.setAccessible(true);
        engine = ((GameEngine) field.get(screen)).getEngine();
    }

    /**
     * This renders on the calling thread, so callers must already be on the application thread,
     * inside Headless.run or exec; a copy is returned because the next call clears the shared
     * list.
     */
    private static List<Draw> frame(int key) {
        batch.draws.clear();
        keys.key = key;
        screen.render(1 / 60f);
        keys.key = -1;
        return new ArrayList<>(batch.draws);
    }

    private static ShipComponent shipComponent() {
        return ComponentTypes.shipComponent.get(engine.getEntitiesFor(Family.all(ShipComponent.class).get()).first());
    }

    private static Entity ship() {
        return shipComponent().body;
    }

    /**
     * Draw 0 is the background, centred on the camera, so its left edge plus half its width gives
     * the camera's x.
     */
    private static float cameraX(List<Draw> draws) {
        return draws.get(0).x() + draws.get(0).width() / 2;
    }

    private static int pirates() {
        return engine.getEntitiesFor(Family.all(PirateBehavior.class).get()).size();
    }

    /**
     * A 1×1 region of a 1×1 texture counts as a pixel draw, the kind drawn between the background
     * and the sprites and the kind the debug highlight changes.
     */
    private static boolean isPixel(Draw draw) {
        return draw.region().getRegionWidth() == 1 && draw.region().getTexture().getWidth() == 1;
    }

    @Test
    public void theWorldIsDrawnBackgroundStarsThenSpritesInDepthOrder() {
        Headless.exec(() -> {
            List<Draw> draws = frame(-1);
            Entity background = engine.getEntitiesFor(Family.all(SpriteAction.class).get()).first();
            assertSame(ComponentTypes.spriteAction.get(background).sprite, draws.get(0).region());
            assertEquals(GameOptions.escapePodCapacity, draws.get(0).width(), 0.001f);

            List<Entity> drawn = new ArrayList<>();
            int firstSprite = -1;
            // A draw is matched to an entity when the region and the x and y are all equal;
            // firstSprite keeps the index of the first matched draw.
            for (int i = 0; i < draws.size(); i++) {
                for (Entity entity : engine.getEntitiesFor(Family.all(PositionComponent.class, ScaleComponent.class,
                        VectorComponent.class, IndexComponent.class).one(SpriteComponent.class, AnimationComponent.class).get())) {
                    AnimationComponent animation = ComponentTypes.animationComponent.get(entity);
                    SpriteComponent sprite = animation != null ? animation.sprite : ComponentTypes.spriteComponent.get(entity);
                    PositionComponent position = ComponentTypes.positionComponent.get(entity);
                    if (sprite.region == draws.get(i).region() && position.x == draws.get(i).x() && position.y == draws.get(i).y()) {
                        drawn.add(entity);
                        firstSprite = firstSprite < 0 ? i : firstSprite;
                    }
                }
            }
            assertTrue(drawn.contains(ship()));
            assertTrue(drawn.stream().anyMatch(ComponentTypes.animationComponent::has));
            // The matched entities are in draw order, so non-decreasing index values mean the
            // sprites are drawn by depth.
            for (int i = 1; i < drawn.size(); i++) {
                assertTrue(ComponentTypes.indexComponent.get(drawn.get(i - 1)).index
                        <= ComponentTypes.indexComponent.get(drawn.get(i)).index);
            }
            assertTrue(draws.subList(1, firstSprite).stream().anyMatch(GameScreenTest::isPixel));
        });
    }

    @Test
    public void theCameraFollowsTheShipInsideTheMapBounds() {
        // Half the view in each axis; the camera centre is held at least this far inside the map.
        float halfWidth = GameOptions.escapePodCapacity / 2;
        float halfHeight = GameOptions.shopItemCost / 2;
        float[][] centres = Headless.run(() -> {
            float[][] found = new float[3][];
            // The three targets are far past the far corner, far past the origin, and a point just
            // inside the margins, where the camera must follow the ship exactly.
            float[][] places = {{1000, 1000}, {-1000, -1000}, {halfWidth + 3, halfHeight + 2}};
            for (int p = 0; p < places.length; p++) {
                List<Draw> draws = null;
                for (int i = 0; i < 90; i++) {
                    ComponentTypes.positionComponent.get(ship()).setPosition(places[p][0], places[p][1]);
                    draws = frame(-1);
                }
                Draw background = draws.get(0);
                found[p] = new float[] {background.x() + background.width() / 2, background.y() + background.height() / 2};
            }
            return found;
        });
        // Past the far corner, the centre stops half a view short of GameOptions.baseRepairCost
        // and GameOptions.cargoCapacity, the values the test uses as the right and top edges.
        assertEquals(GameOptions.baseRepairCost - halfWidth, centres[0][0], 0.01f);
        assertEquals(GameOptions.cargoCapacity - halfHeight, centres[0][1], 0.01f);
        assertEquals(halfWidth, centres[1][0], 0.01f);
        assertEquals(halfHeight, centres[1][1], 0.01f);
        assertEquals(halfWidth + 3, centres[2][0], 0.01f);
        assertEquals(halfHeight + 2, centres[2][1], 0.01f);
    }

    @Test
    public void theCameraHoldsStillForOneFrameAfterAPush() {
        float[] centres = Headless.run(() -> {
            // no pirate or missile may push the ship meanwhile
            for (Entity entity : engine.getEntitiesFor(Family.one(PirateBehavior.class, MovingTarget.class).get()).toArray(Entity.class)) {
                engine.removeEntity(entity);
            }
            for (int i = 0; i < 90; i++) {
                ComponentTypes.positionComponent.get(ship()).setPosition(25, 15);
                frame(-1);
            }
            // The jump from (25, 15) to (30, 20) with hostile set counts as a push: the first
            // frame keeps the camera at 25 and the next moves it only to 26, not to 30.
            ComponentTypes.positionComponent.get(ship()).setPosition(30, 20);
            shipComponent().hostile = true;
            return new float[] {cameraX(frame(-1)), cameraX(frame(-1))};
        });
        assertEquals(25, centres[0], 0.01f);
        assertEquals(26, centres[1], 0.01f);
    }

    @Test
    public void debugKeysToggleHighlightsResetThePlayerAndSendPirates() {
        Headless.exec(() -> {
            // Key code 32 flips joystickVisible; with the flag on, the next frame has fewer pixel
            // draws, with it off more, and a second press restores the flag.
            boolean debug = GameOptions.SettingsToggles.joystickVisible;
            long plain = frame(-1).stream().filter(GameScreenTest::isPixel).count();
            long highlighted = frame(32).stream().filter(GameScreenTest::isPixel).count();
            assertNotEquals(debug, GameOptions.SettingsToggles.joystickVisible);
            assertTrue(debug ? highlighted < plain : highlighted > plain);
            frame(32);
            assertEquals(debug, GameOptions.SettingsToggles.joystickVisible);

            VelocityComponent velocity = ComponentTypes.velocityComponent.get(ship());
            velocity.spin = 2;
            velocity.velocityX = 3;
            frame(44);
            assertEquals(0, velocity.spin, 0);
            assertEquals(0, velocity.velocityX, 0);
            assertEquals(0, velocity.velocityY, 0);

            // Key code 29 adds one PirateBehavior entity and key code 31 two more, both counted
            // against the number taken before.
            int before = pirates();
            frame(29);
            assertEquals(before + 1, pirates());
            frame(31);
            assertEquals(before + 3, pirates());
        });
    }

    @Test
    public void theShopPlaysTheShopTrackAndLeavingItTheGameTrack() {
        Headless.exec(() -> {
            // soundOn is forced on so play() is reached and is restored at the end; the two music
            // fields stay as mocks for the rest of the run.
            boolean soundOn = GameOptions.SettingsToggles.soundOn;
            GameOptions.SettingsToggles.soundOn = true;
            GameContext.shopMusic = mock(Music.class);
            GameContext.gameMusic = mock(Music.class);
            // The render after SHOP_ENTER starts the shop track; the render after SHOP_EXIT starts
            // the game track, stops the shop track and leaves the state at PLAYING.
            GameManager.instance.setState(GameState.SHOP_ENTER);
            frame(-1);
            verify(GameContext.shopMusic).play();
            verify(GameContext.gameMusic, never()).play();

            GameManager.instance.setState(GameState.SHOP_EXIT);
            frame(-1);
            verify(GameContext.gameMusic).play();
            verify(GameContext.shopMusic).stop();
            assertTrue(GameManager.instance.isState(GameState.PLAYING));
            GameOptions.SettingsToggles.soundOn = soundOn;
        });
    }
}
