/*
 * Named polygon holding a vertex count and a short index array.
 */
package app.data.model;

public class PolygonData {
    public String name;
    public int vertexCount;
    public short[] indices;
}
