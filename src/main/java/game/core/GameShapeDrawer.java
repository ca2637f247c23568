/*
 * Draws circles, lines, polygons and rectangle outlines with one shared ShapeDrawer that renders
 * through a caller's Batch using a one-pixel white texture. Callers take the lazily made single
 * instance, call initialize with their batch, then draw; until initialize has run each draw method
 * only logs a message. Every shape is stroked with a width of 0.05 in the batch's units.
 */
package game.core;

import space.earlygrey.shapedrawer.ShapeDrawer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.Gdx;

import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Circle;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

public class GameShapeDrawer {
    private static GameShapeDrawer instance;

    private TextureRegion pixelSprite;
    private Texture pixelRegion;
    private GameShapeDrawer() {
        // A white pixel lets the drawer tint it to any requested color; the pixmap is disposed
        // once the texture has been built from it.
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.drawPixel(0, 0);

        pixelRegion = new Texture(pixmap);
        pixmap.dispose();

        pixelSprite = new TextureRegion(pixelRegion, 0, 0, 1, 1);
    }

    public static GameShapeDrawer getInstance() {
        // Created on first request; later calls return the same object and its texture.
        if (instance == null) {
            instance = new GameShapeDrawer();
        }

        return instance;
    }

    /**
     * Static and null until initialize runs; a second initialize replaces it with a drawer bound
     * to the new batch.
     */
    private static ShapeDrawer shapeRenderer ;
    public ShapeDrawer getShapeRenderer() {
        return shapeRenderer;
    }

    public void initialize(Batch batch) {
        shapeRenderer = new ShapeDrawer(batch, pixelSprite);
    }

    // Helper method to draw a circle
    public void drawCircle(Circle center, Color color) {
        if (shapeRenderer != null) {
            // The color is set on the drawer itself and stays there for later shapes drawn without
            // a color of their own.
            shapeRenderer.setColor(color);
            shapeRenderer.circle(center.x, center.y, center.radius,0.05f);
        } else {
            Gdx.app.log("GameShapeDrawer", "Need to initialize the GameShapeDrawer before usage.");
        }
    }

    // Method to draw a line from point A to point B
    public void drawLine(float startX, float startY, float endX, float endY, Color color) {
        if (shapeRenderer != null) {
            shapeRenderer.line(startX, startY, endX, endY, color, 0.05f);
        } else {
            Gdx.app.log("GameShapeDrawer", "Need to initialize the GameShapeDrawer before usage.");
        }
    }

    // Method to draw a line from point A to point B
    public void drawLine(Vector2 pointA, Vector2 pointB, Color color) {
        drawLine(pointA.x, pointA.y, pointB.x, pointB.y, color);
    }

    // Helper method to draw a polygon
    public void drawPolygon(Polygon polygon, Color color) {
        if (shapeRenderer != null) {
            shapeRenderer.setColor(color);
            shapeRenderer.polygon(polygon, 0.05f);
        } else {
            Gdx.app.log("GameShapeDrawer", "Need to initialize the GameShapeDrawer before usage.");
        }
    }

    // Helper method to draw a polyline
    public void drawPolyline(Rectangle polygon, Color color) {
        if (shapeRenderer != null) {
            // Strokes the outline of the given rectangle, passing the color with the call instead
            // of setting it on the drawer.
            shapeRenderer.rectangle(polygon, color, 0.05f);
        } else {
            Gdx.app.log("GameShapeDrawer", "Need to initialize the GameShapeDrawer before usage.");
        }
    }


}
