/*
 * Shared singleton with fade and shake entry points that take the batch and the frame time.
 */
package effects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Screen fade and shake drawn by ScreenFadeSystem and ScreenShakeSystem. Nothing creates the
 * components that would start a fade or a shake, so both do nothing.
 */
public class ScreenEffects {
    public static final ScreenEffects INSTANCE = new ScreenEffects();

    public void fade(SpriteBatch batch, float deltaTime) {
    }

    public void shake(SpriteBatch batch, float deltaTime) {
    }
}
