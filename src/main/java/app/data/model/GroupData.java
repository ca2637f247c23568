/*
 * Named animation group holding separate keyframe tracks for position, rotation and offset; all
 * three arrays start null.
 */
package app.data.model;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.utils.Array;

public class GroupData {
    public String name;
    public Array<Keyframe<Vector3>> positions;
    public Array<Keyframe<Quaternion>> rotations;
    public Array<Keyframe<Vector3>> offsets;
}
