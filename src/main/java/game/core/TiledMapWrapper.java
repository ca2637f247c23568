package game.core;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import n2.MapProperties;

import p2.TiledMap;

@Getter
@EqualsAndHashCode
@ToString
public class TiledMapWrapper {
    private final TiledMap map;

    // map dimensions
    private int mapWidth;
    private int mapHeight;

    private int tilePixelWidth;
    private int tilePixelHeight;

    private MapProperties prop;

    public TiledMapWrapper(TiledMap map) {
        this.map = map;
        readMapProperties(map);
    }

    /**
     * In TMX, width and height count tiles while tilewidth and tileheight are pixels. For example,
     * 30 tiles of 32 px make a map 960 px wide.
     */
    private void readMapProperties(TiledMap map) {
        prop = map.p();

        mapWidth = prop.c("width", Integer.class);
        mapHeight = prop.c("height", Integer.class);

        tilePixelWidth = prop.c("tilewidth", Integer.class);
        tilePixelHeight = prop.c("tileheight", Integer.class);
    }
}
