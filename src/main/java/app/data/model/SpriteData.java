/*
 * Named sprite tree node with a parent name, position, offset, rotation, materials and child
 * sprites; every field starts null.
 */
package app.data.model;

import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.Quaternion;

public class SpriteData {
    public String name;
    public String parentName;
    public Vector3 position;
    public Vector3 offset;
    public Quaternion rotation;
    public MaterialData[] materials;
    public SpriteData[] children;
}
