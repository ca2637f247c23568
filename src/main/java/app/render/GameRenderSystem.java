/*
 * Drives one frame of world rendering: it applies the world viewport, opens the sprite batch with
 * that camera's projection, calls the other render systems in a fixed layer order, and closes the
 * batch. The helper systems are fetched from the engine when this system is added, so they must
 * already be registered by then. Its family matches the same sprite entities as SpriteDrawSystem,
 * but its per-entity step is empty; SpriteDrawSystem draws the sprites.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import component.AnimationComponent;
import component.IndexComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import game.core2.GameOptions;
import gameplay.TrailSystem;
import helpers.DepthComparator;
import systembase.SortedIteratingSystem;
import com.badlogic.gdx.utils.viewport.Viewport;

public class GameRenderSystem extends SortedIteratingSystem {
    private static final Family signature = Family.all(PositionComponent.class, ScaleComponent.class, VectorComponent.class, IndexComponent.class)
            .one(SpriteComponent.class, AnimationComponent.class)
            .get();
    private final SpriteBatch batch;
    private final Viewport world;
    ScrollingBackgroundSystem scrollSystem;
    CollisionDebugSystem debugSystem;
    ScreenFadeSystem screenFadeSystem;
    ScreenShakeSystem screenShakeSystem;
    PulseSystem pulseSystem;
    HighlightSystem highlightSystem;
    SpriteDrawSystem spriteSystem;
    SpriteRenderSystem spriteRenderSystem;
    FlashSystem flashSystem;
    ProgressBarSystem healthBarSystem;
    TrailSystem trailSystem;

    public GameRenderSystem(SpriteBatch batch_, Viewport world)
    {
        super(signature, DepthComparator.INSTANCE);
        this.batch = batch_;
        this.world = world;
    }
    @Override
    protected void processEntity(Entity entity, float deltaTime) { }

    @Override
    public void addedToEngine(Engine engine) {
        // Ashley's getSystem returns null for a system not in the engine, and update dereferences
        // each of these fields, so each must be in the engine before this system is added.
        super.addedToEngine(engine);
        debugSystem = engine.getSystem(CollisionDebugSystem.class);
        screenFadeSystem = engine.getSystem(ScreenFadeSystem.class);
        screenFadeSystem = engine.getSystem(ScreenFadeSystem.class);
        screenShakeSystem = engine.getSystem(ScreenShakeSystem.class);
        flashSystem = engine.getSystem(FlashSystem.class);
        healthBarSystem = engine.getSystem(ProgressBarSystem.class);
        pulseSystem = engine.getSystem(PulseSystem.class);
        spriteSystem = engine.getSystem(SpriteDrawSystem.class);
        highlightSystem = engine.getSystem(HighlightSystem.class);
        scrollSystem = engine.getSystem(ScrollingBackgroundSystem.class);
        spriteRenderSystem = engine.getSystem(SpriteRenderSystem.class);
        trailSystem = engine.getSystem(TrailSystem.class);
    }
    @Override
    public void update(float deltaTime)
    {
        // Applying the viewport and then using its camera's combined matrix makes everything below
        // draw in world units.
        world.apply();
        batch.setProjectionMatrix(world.getCamera().combined);
        batch.begin();
        // Runs the base iteration; processEntity is empty, so this draws nothing itself.
        super.update(deltaTime);
        // Calls later in this list draw later within the same begin/end pair: full-view sprites
        // first, then particles, fade, trails and sprites, with shapes, bars and debug overlays
        // last.
        spriteRenderSystem.render(batch);
        scrollSystem.update();
        screenFadeSystem.render(deltaTime);
        trailSystem.render(batch, deltaTime);
        spriteSystem.drawSprites(deltaTime, batch);
        screenShakeSystem.render(deltaTime);
        // Highlights follow joystickVisible, the flag that toggleDebug flips; the debug shapes
        // follow FeatureFlags.drawShapes instead.
        if (GameOptions.SettingsToggles.joystickVisible) highlightSystem.render();
        pulseSystem.render(deltaTime);
        flashSystem.render();
        healthBarSystem.render();
        if (GameOptions.FeatureFlags.drawShapes) debugSystem.render();
        batch.end();
    }

    public void toggleDebug()
    {
        GameOptions.SettingsToggles.joystickVisible = !GameOptions.SettingsToggles.joystickVisible;
    }
}
