/*
 * Draws a debug grid in the viewport's world units, spanning from minus twice to plus twice the
 * world width and height. White lines are spaced by the given step, red lines mark the x and y
 * axes, and green lines close off the top and right edges of a viewport-sized area starting at the
 * origin.
 */
package game.core;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import com.badlogic.gdx.utils.Logger;

import com.badlogic.gdx.utils.viewport.Viewport;

public class GridRenderer {

    private static final Logger LOG = new Logger(GridRenderer.class.getName(), 3);

    private GridRenderer() {}

    public static void drawGrid(Viewport viewport, ShapeRenderer renderer) {
        drawGridWithSpacing(viewport, renderer, 1);
    }

    public static void drawGridWithSpacing(Viewport viewport, ShapeRenderer renderer, int spacing) {
        if (viewport == null) {
            throw new IllegalArgumentException("viewport param is required.");
        }

        if (renderer == null) {
            throw new IllegalArgumentException("renderer param is required.");
        }

        // Steps below 1 are raised to 1 so both loops always advance.
        if (spacing < 1) {
            spacing = 1;
        }

        // Copied so the renderer's own color can be restored after drawing.
        Color col = new Color(renderer.getColor());

        float viewportWidth = viewport.getWorldWidth();
        float viewportHeight = viewport.getWorldHeight();

        // Truncated to whole units: a world width of 10.7 gives vWidth 10, so at spacing 1
        // vertical lines run from x = -20 to 19, forty lines.
        int vWidth = (int) viewportWidth;
        int vHeight = (int) viewportHeight;
        int x = -vWidth * 2;

        renderer.setProjectionMatrix(viewport.getCamera().combined);
        renderer.begin(ShapeRenderer.ShapeType.Line);
        renderer.setColor(Color.WHITE);
        while (x < vWidth * 2) {
            renderer.line(x, -vHeight * 2, x, vHeight * 2);
            x += spacing;
        }

        int y = -vHeight * 2;
        while (y < vHeight * 2) {
            renderer.line(-vWidth * 2, y, vWidth * 2, y);
            y += spacing;
        }

        renderer.setColor(Color.RED);
        renderer.line(0, -vHeight * 2, 0, vHeight * 2);
        renderer.line(-vWidth * 2, 0, vWidth * 2, 0);

        renderer.setColor(Color.GREEN);
        renderer.line(0, vHeight, vWidth, vHeight);
        renderer.line(vWidth, 0, vWidth, vHeight);

        renderer.end();
        renderer.setColor(col);
    }
}
