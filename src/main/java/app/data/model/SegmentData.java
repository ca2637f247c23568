/*
 * Named, typed segment between two Vector2 points, with an integer index.
 */
package app.data.model;

import com.badlogic.gdx.math.Vector2;

public class SegmentData {
    public String name;
    public String type;
    public Vector2 start, end;
    public int index;
}
