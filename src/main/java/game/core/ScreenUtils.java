package game.core;

import com.badlogic.gdx.graphics.Color;

import r1.Gdx;

public class ScreenUtils {
    public static void clearScreen() {
        clearScreen(Color.BLACK);
    }

    public static void clearScreen(Color color) {
        // A null color falls back to black, the same as the no-argument overload.
        if (color == null) {
            color = Color.BLACK;
        }

        Gdx.g.u(color.r, color.g, color.b, color.a);
        // 16384 = GL_COLOR_BUFFER_BIT
        Gdx.g.Q(16384);

    }

}
