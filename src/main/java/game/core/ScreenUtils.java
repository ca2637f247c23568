/*
 * Clears only the color buffer of the current GL context to the given color, using black when no
 * color or a null color is given.
 */
package game.core;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;

public class ScreenUtils {
    public static void clearScreen() {
        clearScreen(Color.BLACK);
    }

    public static void clearScreen(Color color) {
        if (color == null) {
            color = Color.BLACK;
        }

        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
        // 16384 = GL_COLOR_BUFFER_BIT
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

    }

}
