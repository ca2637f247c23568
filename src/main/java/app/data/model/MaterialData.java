/*
 * Named, typed material whose uniforms map names to Matrix4 values; the map starts null.
 */
package app.data.model;

import com.badlogic.gdx.math.Matrix4;

import com.badlogic.gdx.utils.ObjectMap;

public class MaterialData {
    public String name;
    public String type;
    public ObjectMap<String, Matrix4> uniforms;
}
