package app.render2;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.utils.ObjectMap;

public final class NamedColors {

    private static final ObjectMap<String, Color> colors = new ObjectMap<>();


    /**
     * Keys are the upper-case names listed in populate.
     */
    public static Color colorNamed(String key){
        return colors.get(key);
    }

    static {
        // Filled at class load, so colorNamed works before anyone calls populate.
        populate();
    }

    /**
     * map.clear() runs before any entries are added. The entries hold the libgdx Color constants,
     * which are mutable and shared.
     */
    public static void populate() {
        final ObjectMap<String,Color> map = colors;

        map.clear();
        // grey
        map.put("CLEAR", Color.CLEAR);
        map.put("BLACK", Color.BLACK);
        map.put("WHITE", Color.WHITE);
        map.put("LIGHT_GRAY", Color.LIGHT_GRAY);
        map.put("GRAY", Color.GRAY);
        map.put("DARK_GRAY", Color.DARK_GRAY);

        // blues
        map.put("BLUE", Color.BLUE);
        map.put("NAVY", Color.NAVY);
        map.put("ROYAL", Color.ROYAL);
        map.put("SLATE", Color.SLATE);
        map.put("SKY", Color.SKY);
        map.put("CYAN", Color.CYAN);
        map.put("TEAL", Color.TEAL);

        // greens
        map.put("GREEN", Color.GREEN);
        map.put("CHARTREUSE", Color.CHARTREUSE);
        map.put("LIME", Color.LIME);
        map.put("FOREST", Color.FOREST);
        map.put("OLIVE", Color.OLIVE);

        // yellow, orange, brown
        map.put("YELLOW", Color.YELLOW);
        map.put("GOLD", Color.GOLD);
        map.put("GOLDENROD", Color.GOLDENROD);
        map.put("ORANGE", Color.ORANGE);
        map.put("BROWN", Color.BROWN);
        map.put("TAN", Color.TAN);
        map.put("FIREBRICK", Color.FIREBRICK);

        // reds
        map.put("RED", Color.RED);
        map.put("SCARLET", Color.SCARLET);
        map.put("CORAL", Color.CORAL);
        map.put("SALMON", Color.SALMON);
        map.put("PINK", Color.PINK);
        map.put("MAGENTA", Color.MAGENTA);

        // purples
        map.put("PURPLE", Color.PURPLE);
        map.put("VIOLET", Color.VIOLET);
        map.put("MAROON", Color.MAROON);
    }
}
