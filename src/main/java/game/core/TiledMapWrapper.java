/*
 * Wraps a TiledMap and reads its size and tile size from the map properties once, at construction;
 * Lombok adds getters, equality and toString over these fields.
 */
package game.core;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import com.badlogic.gdx.maps.MapProperties;

import com.badlogic.gdx.maps.tiled.TiledMap;

@Getter
@EqualsAndHashCode
@ToString
public class TiledMapWrapper {
    private final TiledMap map;

    // map dimensions
    private int width;
    private int height;

    private int tilePixelWidth;
    private int tilePixelHeight;

    private MapProperties properties;

    public TiledMapWrapper(TiledMap map) {
        this.map = map;
        readMapProperties(map);
    }

    private void readMapProperties(TiledMap map) {
        properties = map.getProperties();

        // In the Tiled format width and height count tiles and tilewidth and tileheight are
        // pixels; each key must hold an Integer, since the value is unboxed into an int.
        width = properties.get("width", Integer.class);
        height = properties.get("height", Integer.class);

        tilePixelWidth = properties.get("tilewidth", Integer.class);
        tilePixelHeight = properties.get("tileheight", Integer.class);
    }
}
