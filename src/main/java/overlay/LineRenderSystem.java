/*
 * Draws the grid through GridRenderer, with the viewport and shape renderer passed in, but only
 * while a settings toggle is on.
 */
package overlay;

import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.viewport.Viewport;

import game.core.GridRenderer;
import game.core2.GameOptions;

/**
 * Draws the debug grid over the world while the render debug is on (key D). Priority 10 draws it
 * after the world, whose full-view background would cover it.
 */
public class LineRenderSystem extends EntitySystem {
    private final Viewport viewport;
    private final ShapeRenderer renderer;

    public LineRenderSystem(Viewport viewport, ShapeRenderer renderer) {
        super(10);
        this.viewport = viewport;
        this.renderer = renderer;
    }

    @Override
    public void update(float deltaTime) {
        // The grid is gated on SettingsToggles.joystickVisible. When it is false, nothing is drawn
        // and the renderer is not touched.
        if (GameOptions.SettingsToggles.joystickVisible) {
            GridRenderer.drawGrid(viewport, renderer);
        }
    }
}
