/*
 * Draws GameManager's message as a line of centred text near the top of the window. It uses its
 * own batch and font, works in screen pixels, and draws only while a message is active.
 */
package overlay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

import game.core2.GameManager;

/**
 * Shows GameManager's current message at the top of the screen while it is active. Its priority
 * puts it after the priority 0 systems, so it draws over the play field.
 */
public class HudOverlaySystem extends EntitySystem {
    private final SpriteBatch batch = new SpriteBatch();
    private final BitmapFont font = new BitmapFont();

    public HudOverlaySystem() {
        super(10);
        font.getData().setScale(2);
    }

    @Override
    public void update(float deltaTime) {
        GameManager manager = GameManager.instance;
        if (manager.hasActiveMessage()) {
            float width = Gdx.graphics.getWidth();
            float height = Gdx.graphics.getHeight();
            // The projection is rebuilt every frame from the current window size, so the text
            // stays in place after a resize without a resize hook.
            batch.getProjectionMatrix().setToOrtho2D(0, 0, width, height);
            batch.begin();
            // The target width spans the whole window and Align.center centres the text within it.
            // The text starts 20 px below the top edge, and wrapping is off, so a long message
            // runs past the sides.
            font.draw(batch, manager.getMessage(), 0, height - 20, width, Align.center, false);
            batch.end();
        }
    }

    @Override
    public void removedFromEngine(Engine engine) {
        // The batch and font are created and owned here, so they are released when the system
        // leaves the engine.
        batch.dispose();
        font.dispose();
    }
}
