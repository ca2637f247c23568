/*
 * Tracks one drag gesture as a line from a touch-down point to an end point capped at maxLength,
 * and draws it as translucent circles. touchStart moves both ends to the touch point and turns
 * dragging on. touchMove moves the end only while dragging, and touchEnd snaps the end back to the
 * start. getDirection, getAngle and getLength read the current ends, so between gestures they
 * report a zero vector, 0 degrees and length 0.
 */
package app.controls;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class DragLine implements com.badlogic.ashley.core.Component {
    private final float maxLength;
    private final float endRadius;
    private float shadowAlpha = 0.1f;
    private float alpha = 0.5f;
    private float startX, startY;
    private float endX, endY;
    /**
     * Last value computed by getLength; it is rewritten on every getLength call and is not read
     * anywhere else.
     */
    private float length;
    private Color color = Color.DARK_GRAY;
    private boolean dragging;
    private int shadowOffset = 4;

    public DragLine(float startX, float startY, float maxLength, float touchRadius) {
        this.startX = startX;
        this.startY = startY;
        this.maxLength = maxLength;
        this.endRadius = touchRadius;
        endX = startX;
        endY = startY;
        dragging = false;
    }

    private void setEnd(float x, float y) {
        this.endX = x;
        this.endY = y;
    }

    /**
     * For example, a direction of (0, 1) gives 90 and (-1, 0) gives 180; a zero direction, when
     * the ends coincide, returns 0 instead.
     */
    public float getAngle() {
        Vector2 direction = getDirection();
        if (!direction.isZero()) {
            // radians to degrees
            return MathUtils.atan2(direction.y, direction.x) * 57.295776f;
        }
        return 0f;
    }

    public Vector2 getDirection() {
        // nor leaves a zero vector unchanged, so callers get (0, 0) rather than NaN when the ends
        // coincide.
        return new Vector2(endX - startX, endY - startY).nor();
    }

    public float getLength() {
        // The result is a fraction of maxLength, kept in 0 to 1 because touchMove caps the end;
        // start (0,0), end (60,80) and maxLength 200 give 100 / 200 = 0.5.
        length = Vector2.dst(startX, startY, endX, endY) / maxLength;
        return length;
    }

    /**
     * The caller must already have begun the renderer, and this method ends it, so drawing more
     * shapes afterwards needs a new begin; the layers are the reach ring's shadow, the pale reach
     * disc, the knob's shadow, then the colored knob on top.
     */
    public void draw(ShapeRenderer shapes) {
        // 3042 = GL_BLEND; 770, 771 = source alpha, one minus source alpha
        Gdx.gl.glEnable(3042);
        Gdx.gl.glBlendFunc(770, 771);
        shapes.set(ShapeRenderer.ShapeType.Filled);
        shapes.setColor(0, 0, 0, shadowAlpha);
        shapes.circle(startX, startY, maxLength + shadowOffset);
        shapes.setColor(1, 1, 1, shadowAlpha);
        shapes.circle(startX, startY, maxLength);
        shapes.setColor(0, 0, 0, shadowAlpha);
        shapes.circle(endX, endY, endRadius + shadowOffset);
        shapes.setColor(color.r, color.g, color.b, alpha);
        shapes.circle(endX, endY, endRadius);
        shapes.end();
        Gdx.gl.glDisable(3042);
    }

    public void touchStart(float x, float y) {
        dragging = true;
        startX = x;
        startY = y;
        setEnd(x, y);
    }

    public void touchMove(float x, float y) {
        if (dragging) {
            float distance = Vector2.dst(startX, startY, x, y);
            if (distance <= maxLength) {
                setEnd(x, y);
            } else {
                // Beyond the cap the end is projected onto the circle along the touch direction:
                // start (0,0), touch (300,400) and maxLength 100 give distance 500 and end
                // (60,80).
                float angle = MathUtils.atan2(y - startY, x - startX);
                setEnd(
                        startX + maxLength * MathUtils.cos(angle),
                        startY + maxLength * MathUtils.sin(angle)
                );
            }
        }
    }

    public void touchEnd() {
        dragging = false;
        endX = startX;
        endY = startY;
    }
}
