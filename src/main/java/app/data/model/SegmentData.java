package app.data.model;

import math.Point;

/**
 * Named, typed segment with start and end points and an index.
 */
public class SegmentData {
    public String name;
    public String type;
    public Point start, end;
    public int index;
}
