/*
 * Maps a tiled map's cell area to a ship size label in three bands.
 */
package app.ui;

import game.core.TiledMapWrapper;
import game.core2.ShipSize;

public class MapSize {

    public static String describeSize(TiledMapWrapper map) {
        // Example: 30 by 30 gives 900, which is past 800, so medium.
        int area = map.getHeight() * map.getWidth();
        if (area <= 800) return ShipSize.SMALL_SINGLE.getLabel();
        if (area <= 1600) return ShipSize.MEDIUM.getLabel();
        return ShipSize.LARGE.getLabel();
    }
}
