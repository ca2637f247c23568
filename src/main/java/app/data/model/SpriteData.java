package app.data.model;

import math.Point2;
import math.Rect;

/**
 * Sprites nest through children, and parentName refers to the parent by name.
 */
public class SpriteData {
    public String name;
    public String parentName;
    public Point2 position;
    public Point2 offset;
    public Rect bounds;
    public MaterialData[] materials;
    public SpriteData[] children;
}
