/*
 * Root map record: a name, a two-entry short sizes array, and lists of tile sets, styles, sprites
 * and layers. The lists are final and created empty.
 */
package app.data.model;

import com.badlogic.gdx.utils.Array;

public class MapData {
    public String name;
    public final short[] sizes = new short[2];
    public final Array<TileSetData> tileSets = new Array<>();
    public final Array<ShapeStyle> styles = new Array<>();
    public final Array<SpriteData> sprites = new Array<>();
    public final Array<LayerData> groups = new Array<>();
}
