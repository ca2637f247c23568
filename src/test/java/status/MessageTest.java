/*
 * Checks message drawing by counting render calls on HudOverlaySystem's private SpriteBatch, read
 * by reflection, while PlayKit steps level 1.
 */
package status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import game.core2.GameManager;
import game3.GameEngine;
import harness.Headless;
import overlay.HudOverlaySystem;
import pirate.PlayKit;

/** Job 8 (messages): a message shown during play is drawn over the level while it lasts and expires after its time. */
public class MessageTest {

    @Test
    public void messageIsDrawnAndExpires() throws Exception {
        GameEngine engine = PlayKit.play(1);
        Field field = HudOverlaySystem.class.getDeclaredField("batch");
        field.setAccessible(true);
        SpriteBatch batch = (SpriteBatch) field.get(engine.getEngine().getSystem(HudOverlaySystem.class));

        GameManager.instance.showMessage("Cargo Full");
        // The baseline is taken after the message is shown. One second is 60 frames, and each
        // frame must add exactly one render call.
        int drawn = batch.totalRenderCalls;
        PlayKit.update(engine, 1f);
        assertTrue(GameManager.instance.hasActiveMessage());
        assertEquals("drawn every frame", drawn + 60, batch.totalRenderCalls);

        // 2.1 s after showing, the message is inactive and reports expired, so its lifetime is
        // over 1 s and at most 2.1 s. The next 30 frames then add no render calls.
        PlayKit.update(engine, 1.1f);
        assertFalse(GameManager.instance.hasActiveMessage());
        assertTrue(GameManager.instance.isMessageExpired());
        drawn = batch.totalRenderCalls;
        PlayKit.update(engine, 0.5f);
        assertEquals("no longer drawn", drawn, batch.totalRenderCalls);
    }
}
