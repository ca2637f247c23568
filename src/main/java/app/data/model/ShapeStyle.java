/*
 * Named drawing style with fill, stroke, shadow, highlight and glow colors and a stroke width. It
 * also holds a SegmentData list called keyframes and a scale that defaults to 1.
 */
package app.data.model;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.utils.Array;

public class ShapeStyle {
    public String name;
    public Color fillColor, strokeColor;
    public float strokeWidth;
    public Color shadowColor;
    public Color highlightColor;
    public Color glowColor;
    public Array<SegmentData> keyframes;
    public float scale = 1f;
}
