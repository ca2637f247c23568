// Replacement for the shapedrawer library's ShapeDrawer (not served by any registry here): draws outlines with a Batch and a one-pixel region, written from this game's calls only.
package space.earlygrey.shapedrawer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;

/**
 * Draws lines, circles, polygons and rectangles as outlines: each segment is the one-pixel region stretched to the
 * segment's length and the line's width, and rotated to its direction.
 */
public class ShapeDrawer {

    /**
     * Every circle here is drawn as a fixed 24-sided outline, whatever its radius, whereas the
     * shapedrawer library estimates the number of sides from the radius.
     */
    private static final int CIRCLE_SEGMENTS = 24;

    private final Batch batch;
    private final TextureRegion region;
    private final Color color = new Color(Color.WHITE);

    public ShapeDrawer(Batch batch, TextureRegion region) {
        this.batch = batch;
        this.region = region;
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    public void line(float x1, float y1, float x2, float y2, Color color, float lineWidth) {
        float dx = x2 - x1;
        float dy = y2 - y1;
        float length = (float) Math.sqrt(dx * dx + dy * dy);
        float angle = MathUtils.atan2(dy, dx) * MathUtils.radiansToDegrees;
        float previous = batch.getPackedColor();
        batch.setColor(color);
        batch.draw(region, x1, y1 - lineWidth / 2f, 0f, lineWidth / 2f, length, lineWidth, 1f, 1f, angle);
        batch.setPackedColor(previous);
    }

    /** Draws with a line one screen pixel wide, as the batch's projection maps it. */
    public void circle(float centreX, float centreY, float radius) {
        float scale = batch.getProjectionMatrix().val[Matrix4.M00] * Gdx.graphics.getWidth();
        circle(centreX, centreY, radius, scale > 0f ? 2f / scale : 1f);
    }

    public void circle(float centreX, float centreY, float radius, float lineWidth) {
        float step = MathUtils.PI2 / CIRCLE_SEGMENTS;
        for (int i = 0; i < CIRCLE_SEGMENTS; i++) {
            float a = i * step;
            float b = a + step;
            line(centreX + radius * MathUtils.cos(a), centreY + radius * MathUtils.sin(a),
                    centreX + radius * MathUtils.cos(b), centreY + radius * MathUtils.sin(b), color, lineWidth);
        }
    }

    public void polygon(Polygon polygon, float lineWidth) {
        float[] vertices = polygon.getTransformedVertices();
        int count = vertices.length / 2;
        for (int i = 0; i < count; i++) {
            int next = (i + 1) % count;
            line(vertices[2 * i], vertices[2 * i + 1], vertices[2 * next], vertices[2 * next + 1], color, lineWidth);
        }
    }

    public void rectangle(Rectangle rectangle, Color color, float lineWidth) {
        float x = rectangle.x;
        float y = rectangle.y;
        float right = x + rectangle.width;
        float top = y + rectangle.height;
        line(x, y, right, y, color, lineWidth);
        line(right, y, right, top, color, lineWidth);
        line(right, top, x, top, color, lineWidth);
        line(x, top, x, y, color, lineWidth);
    }
}
