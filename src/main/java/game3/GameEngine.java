/*
 * Owns the Ashley Engine and registers every system a mission needs. It builds two orthographic
 * cameras with their own FitViewports: the main pair feeds camera following and the render group,
 * the world pair feeds the outline, line and starfield overlays. A shared ShapeRenderer and the
 * EntityFactory drawer are created first, because init hands them to systems; the drawer is also
 * registered as a system itself. init creates the listeners and then adds the system groups in a
 * fixed order. GameScreen drives the class through handleEvent, update, resize and the debug
 * hooks, and dispose removes everything.
 */
package game3;

import app.components.PirateBehavior;
import app.components.PirateState;
import app.level.Level;
import app.particles.RangeAction;
import com.badlogic.gdx.graphics.OrthographicCamera;
import app.render.CollisionDebugSystem;
import app.render.FlashSystem;
import app.render.GameRenderSystem;
import app.render.HighlightSystem;
import app.render.ProgressBarSystem;
import app.render.PulseSystem;
import app.render.ScreenFadeSystem;
import app.render.ScreenShakeSystem;
import app.render.ScrollingBackgroundSystem;
import app.render.SpriteDrawSystem;
import app.render.SpriteRenderSystem;
import app.systems.TransportSystem;
import app.systems2.CargoPickupSystem;
import app.systems2.DriftSystem;
import app.escape.EscapePodSystem;
import app.escape.PodLandingSystem;
import app.mission.AmbientSoundSystem;
import app.mission.MissionFailSystem;
import components.ComponentTypes;
import component.PositionComponent;
import game.MainGame;
import game.core.ScreenUtils;
import game.core2.ControlMode;
import game.core2.GameOptions;
import game.docking.DockedShips;
import game.docking.DockingSystem;
import game.util.GameLog;
import game2.MovingTarget;
import input.AutoMiner;
import input.ControlHud;
import level.LevelManager;
import lombok.Getter;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import pirate.CargoRaidSystem;
import pirate.EscapeSystem;
import pirate.PatrolSystem;
import pirate.PirateMoveSystem;
import pirate.PirateShootSystem;
import pirate.PirateTimeoutSystem;
import systems.CameraFollowSystem;
import systems.CollisionSystem;
import systems.DeathSystem;
import systems.DebugLineSystem;
import systems.HudSystem;
import systems.MiningSystem;
import systems.MovementSystem;
import systems.ProjectileSystem;
import systems2.DirtyFlagSystem;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.assets.AssetManager;
import listeners.MenuEventListener;
import listeners.PlayEventListener;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import context.GameContext;
import factory.EntityFactory;
import debug.DebugOverlaySystem;
import gameplay.SpawnSystem;
import gameplay.ParticleSystem;
import gameplay.SensorSystem;
import gameplay.TrailSystem;
import gameplay.LootSystem;
import shield.ShieldSystem;
import combat.RegenSystem;
import combat.AiSystem;
import combat.ReloadSystem;
import overlay.OutlineRenderSystem;
import overlay.LineRenderSystem;
import overlay.StarfieldSystem;
import overlay.HudOverlaySystem;
import status.StatusSystem;
import status.UpgradeSystem;
import player.PlayerSystem;
import obstacles.ObstacleSystem;

public class GameEngine {
    // a Engine is a store of all entities and systems
    private final Engine engine = new Engine();
    /**
     * Assigned inside init rather than here. It stays null until init runs, and handleEvent reads
     * it through the Lombok-generated getter.
     */
    @Getter
    private LevelManager levelManager;

    private final SpriteBatch batch;
    private final AssetManager assets;

    private OrthographicCamera camera;
    private Viewport viewport;
    private OrthographicCamera worldCamera;
    private final FitViewport worldViewport;
    private PlayEventListener playListener;
    private MenuEventListener menuListener;
    private ShapeRenderer renderer;
    /**
     * Created before init because DebugLineSystem, TrailSystem, TransportSystem and
     * PirateShootSystem all receive it. drawDebugLines and drawPatrol spawn through its debugger.
     */
    private final EntityFactory drawer;

    public GameEngine(MainGame game) {
        this.batch = game.getBatch();
        this.assets = game.getWorld();
        this.renderer = new ShapeRenderer();
        // Both cameras get the same ortho size from these options, but each keeps its own
        // viewport. CameraFollowSystem can then move the main camera while the starfield follows
        // worldCamera.
        float gameWidth = GameOptions.baseRepairCost;
        float gameHeight = GameOptions.cargoCapacity;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, gameWidth, gameHeight);
        viewport = new FitViewport(
                GameOptions.escapePodCapacity, GameOptions.shopItemCost, camera);

        worldCamera = new OrthographicCamera();
        worldCamera.setToOrtho(false, gameWidth, gameHeight);
        worldViewport = new FitViewport(
                GameOptions.escapePodCapacity, GameOptions.shopItemCost, worldCamera);

        drawer = new EntityFactory(game.getUpgrades());
        init(game);
    }

    void init(MainGame game) {
        // levelManager is assigned inside the argument, so it is already set when
        // createPlayListener reads it on the next line.
        menuListener = MenuListeners.createMenuListener(game, levelManager = new LevelManager(engine, drawer));

        // Both listeners must exist before addGameSystems, which passes them to MissionFailSystem,
        // CollisionSystem and CargoRaidSystem; addControls also uses menuListener.
        playListener = PlayListeners.createPlayListener(levelManager, engine);

        // Ashley runs systems by priority, and among equal priorities in the order they were
        // added, so this sequence decides run order only for ties.
        addOverlaySystems();

        addDebugOverlay();

        // An empty package-private step between the debug overlay and the game systems. A subclass
        // that overrides it inserts its own systems at that point.
        initHook();

        addGameSystems();

        // Passes the main viewport, which the parameter of addRenderSystems then shadows.
        addRenderSystems(viewport);

        addUpgradeSystems(game);

        addPlayerSystems(game);

        // Runs last, after menuListener exists, since ControlHud needs it.
        addControls(game);
    }

    void initHook() {

    }

    private void addGameSystems() {
        engine.addSystem(new SpawnSystem());
        engine.addSystem(new CameraFollowSystem(GameOptions.cameraHalfWidth, GameOptions.cameraHalfHeight, camera));
        engine.addSystem(new MovementSystem());
        engine.addSystem(new StatusSystem());
        engine.addSystem(new HudSystem());
        engine.addSystem(new DebugLineSystem(drawer));
        engine.addSystem(new ShieldSystem());
        engine.addSystem(new DeathSystem());
        engine.addSystem(new RegenSystem());
        engine.addSystem(new DirtyFlagSystem());
        engine.addSystem(new MissionFailSystem(menuListener));
        engine.addSystem(new AiSystem());
        engine.addSystem(new ReloadSystem());
        engine.addSystem(new ParticleSystem());
        engine.addSystem(new CollisionSystem(playListener));
        engine.addSystem(new SensorSystem());
        engine.addSystem(new TrailSystem(drawer));
        // A different class from the imported MovementSystem. Ashley keeps one system per class,
        // so both can be registered without one replacing the other.
        engine.addSystem(new systems2.MovementSystem());
        engine.addSystem(new ProjectileSystem());
        engine.addSystem(new TransportSystem(drawer));
        engine.addSystem(new LootSystem());
        engine.addSystem(new CargoRaidSystem(playListener));
        engine.addSystem(new PirateTimeoutSystem());
        engine.addSystem(new PatrolSystem());
        engine.addSystem(new PirateMoveSystem());
        engine.addSystem(new EscapeSystem());
        engine.addSystem(new PirateShootSystem(drawer));
        engine.addSystem(new CargoPickupSystem());
        engine.addSystem(new EscapePodSystem());
        engine.addSystem(new DriftSystem());
        engine.addSystem(new ObstacleSystem());
        engine.addSystem(new PodLandingSystem());
        // AmbientSoundSystem exists only when sound is on. Any lookup of it must allow a null
        // result, as fadeAmbientSounds does.
        if (GameOptions.SettingsToggles.soundOn) {
            // soundOn is read only once, here at construction, so changing it later neither adds
            // nor removes this system.
            RangeAction soundOnAction = new RangeAction();
            soundOnAction.minValue = GameContext.pirateMusic;
            soundOnAction.maxValue = GameContext.ambientMusic;
            soundOnAction.delay = GameOptions.SettingsToggles.sfxVolume;
            engine.addSystem(new AmbientSoundSystem(soundOnAction));
        }
    }

    private void addOverlaySystems() {
        // Overlay systems draw through worldViewport and the shared ShapeRenderer, not the main
        // viewport.
        engine.addSystem(new OutlineRenderSystem(worldViewport, renderer));
        engine.addSystem(new LineRenderSystem(worldViewport, renderer));
        engine.addSystem(new StarfieldSystem(GameOptions.cameraHalfWidth, GameOptions.cameraHalfHeight, worldCamera));
        engine.addSystem(new HudOverlaySystem());
    }

    private void addUpgradeSystems(MainGame game) {
        engine.addSystem(new UpgradeSystem(game.getUpgrades()));
    }

    private void addPlayerSystems(MainGame game) {
        engine.addSystem(new PlayerSystem(game));
        engine.addSystem(new DockingSystem());
        engine.addSystem(new MiningSystem());
    }

    private void addDebugOverlay() {
        engine.addSystem(new DebugOverlaySystem());
        // Registering the factory lets it receive engine updates besides creating entities for
        // other systems.
        engine.addSystem(drawer);
    }

    /**
     * GameRenderSystem is added last in this group. It is also the system that toggleDebug looks
     * up.
     */
    private void addRenderSystems(Viewport viewport) {
        engine.addSystem(new ScrollingBackgroundSystem(viewport));
        // The fade and shake systems take the shared SpriteBatch; the other systems in this group
        // take the main viewport.
        engine.addSystem(new ScreenFadeSystem(batch));
        engine.addSystem(new ScreenShakeSystem(batch));
        engine.addSystem(new SpriteDrawSystem());
        engine.addSystem(new SpriteRenderSystem(viewport));
        engine.addSystem(new FlashSystem());
        engine.addSystem(new ProgressBarSystem());
        engine.addSystem(new PulseSystem());
        engine.addSystem(new CollisionDebugSystem());
        engine.addSystem(new HighlightSystem());
        engine.addSystem(new GameRenderSystem( // final rendering
                batch, viewport));
    }

    public void handleEvent(Level data) {
        // GameScreen calls this once in its constructor with the player's level data.
        getLevelManager().spawnLevel(data);
    }

    /**
     * Only registers the families when pirateEscape is set. GameScreen calls this on every shop entry.
     */
    public void addDebugSystems() {
        if (GameOptions.FeatureFlags.pirateEscape) {
            // Ashley caches each family, so repeat calls on later shop entries return the existing
            // lists and add nothing.
            engine.getEntitiesFor(Family.all(PirateBehavior.class).get());
            engine.getEntitiesFor(Family.all(MovingTarget.class).get());
        }
    }

    public void resetEntities() {
        // Systems stay registered, so the same engine can take the next level; dispose is the full
        // teardown.
        engine.removeAllEntities();
    }

    public Engine getEngine() {
        return engine;
    }

    public void resize(int width, int height) {
        // Passing true recenters each camera in its viewport, which overrides any position
        // CameraFollowSystem set until its next update.
        viewport.update(width, height, true);
        worldViewport.update(width, height, true);
    }

    public void setMobileControls(boolean enable) {
        if (enable) {
            // Needs a ControlHud system, which addControls registers only in the MOBILE and
            // MOBILE_JOYSTICK modes.
            engine.getSystem(ControlHud.class).activateJoystick();
        } else {
            engine.getSystem(ControlHud.class).activateInput();
        }
    }

    public void fadeAmbientSounds(float dt) {
        // Matches the conditional registration in addGameSystems: with sound off there is no
        // system, and nothing fades.
        if (getEngine() != null && getEngine().getSystem(AmbientSoundSystem.class) != null) {
            getEngine().getSystem(AmbientSoundSystem.class).fadeSounds(dt);
        }
    }

    public void resetPlayer() {
        // PlayerSystem is always registered by addPlayerSystems, so this lookup succeeds after
        // init.
        engine.getSystem(PlayerSystem.class).reset();
    }

    public void dispose() {
        // Only the renderer created here is disposed; the SpriteBatch belongs to MainGame and is
        // left alone.
        renderer.dispose();
        engine.removeAllEntities();
        engine.removeAllSystems();
        GameLog.logTagged("GameEngine", "Removed all entities and systems");
    }

    // only for debugging
    @Deprecated(since = "this is only for debugging")
    public void drawDebugLines(PirateState state) {
        // Does nothing when no docked ship is found.
        Entity docked = DockedShips.findFirstDocked(engine);
        if (docked != null) {
            Entity body = ComponentTypes.shipComponent.get(docked).body;
            // Spawns two markers from the ship's body, toward (15, 10) and (16, 9), both with the
            // first argument 2f and the given state.
            PositionComponent to = new PositionComponent(15f, 10f);
            drawer.getDebugger().spawnFromEntity(2f, body, to, state);
            PositionComponent from = new PositionComponent(16, 9f);
            drawer.getDebugger().spawnFromEntity(2f, body, from, state);
        }
    }

    public void drawPatrol() {
        Entity docked = DockedShips.findFirstDocked(engine);
        if (docked != null) {
            PositionComponent from = new PositionComponent(10f, 10f);
            // Passes the position's own vector together with the component, tagged PATROL.
            drawer.getDebugger().spawnAtPosition(2f, from.getPosition(), from, PirateState.PATROL);
        }
    }

    /**
     * Flips the debug flag on GameRenderSystem.
     */
    public void toggleDebug() {
        // GameRenderSystem is always added by addRenderSystems, so the lookup succeeds after init.
        engine.getSystem(GameRenderSystem.class).toggleDebug();
    }

    public void update(float delta) {
        // The screen is cleared before the engine update, so the render systems draw onto a fresh
        // frame on every call.
        ScreenUtils.clearScreen();
        engine.update(delta);
    }

    void addControls(MainGame game) {
        // controlMode must be non-null. Each mode adds one system, and any other mode adds neither
        // AutoMiner nor ControlHud.
        if (GameOptions.SettingsToggles.controlMode.equals(ControlMode.KEYBOARD)) {
            engine.addSystem(new AutoMiner());
        } else if (GameOptions.SettingsToggles.controlMode.equals(ControlMode.MOBILE)) {
            // The last argument picks the variant: false for plain mobile input, true for the
            // joystick.
            engine.addSystem(new ControlHud(game, menuListener, assets, false));
        } else if (GameOptions.SettingsToggles.controlMode.equals(ControlMode.MOBILE_JOYSTICK)) {
            engine.addSystem(new ControlHud(game, menuListener, assets, true));
        }
    }
}
