package app.data.model;

import math.Point2;
import math.Rect;
import utils.Array;

/**
 * Each property is a keyframe list, and all three start null.
 */
public class GroupData {
    public String name;
    public Array<Keyframe<Point2>> positions;
    public Array<Keyframe<Rect>> boundsList;
    public Array<Keyframe<Point2>> offsets;
}
