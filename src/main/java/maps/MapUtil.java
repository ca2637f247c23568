/*
 * Tallies the tile property values of a Tiled map layer into a map whose get gives 0 for values
 * that were never seen.
 */
package maps;

import java.util.HashMap;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

public class MapUtil {

    /**
     * Counts the tiles of a tile layer per value of the given tile property; tiles without it are
     * not counted, a value that no tile has counts 0, and a layer that is not a tile layer gives an
     * empty map.
     */
    public static HashMap<String, Integer> countValues(MapLayer layer, String property) {
        // The anonymous subclass overrides get, so callers can unbox the result without a null
        // check. For example, counts.get("rock") returns 0 when no tile had that value.
        HashMap<String, Integer> counts = new HashMap<>() {
            @Override
            public Integer get(Object value) {
                return getOrDefault(value, 0);
            }
        };
        if (layer instanceof TiledMapTileLayer) {
            TiledMapTileLayer tiles = (TiledMapTileLayer) layer;
            // Every cell of the grid is visited. Empty cells come back null and are skipped, as
            // are cells with no tile.
            for (int x = 0; x < tiles.getWidth(); x++) {
                for (int y = 0; y < tiles.getHeight(); y++) {
                    TiledMapTileLayer.Cell cell = tiles.getCell(x, y);
                    if (cell != null && cell.getTile() != null) {
                        String value = cell.getTile().getProperties().get(property, String.class);
                        if (value != null) {
                            // merge stores 1 the first time a value is seen and adds 1 each time
                            // after, so three tiles with "ore" end at 3.
                            counts.merge(value, 1, Integer::sum);
                        }
                    }
                }
            }
        }
        return counts;
    }
}
