/*
 * An engine system with no update of its own. Its constructor takes a viewport and a renderer but
 * keeps neither.
 */
package overlay;

import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * Nothing in the game says what this draws: the outlines of entities are HighlightSystem's, so it does nothing.
 */
public class OutlineRenderSystem extends EntitySystem {

    public OutlineRenderSystem(Viewport viewport, ShapeRenderer renderer) {
    }
}
