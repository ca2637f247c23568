/*
 * Named tile set holding arrays of textures, widths and polygon data.
 */
package app.data.model;

import com.badlogic.gdx.graphics.Texture;

public class TileSetData {
    public String name;
    public Texture[] tiles;
    public float[] widths;
    public PolygonData[] polygons;
}
