/*
 * Maps upper-case names to libGDX Color constants in a static map that is filled when the class
 * loads. colorNamed returns whatever the map's f gives for the key. Keys are exact upper-case
 * strings, grouped by hue only for reading.
 */
package app.render2;

import com.badlogic.gdx.graphics.Color;

import w2.b0_2;

public final class NamedColors {

    private static final b0_2<String, Color> colors = new b0_2<>();


    public static Color colorNamed(String key){
        return colors.f(key);
    }

    static {
        // Runs at class load, so colorNamed works without an explicit populate call.
        populate();
    }

    /**
     * Public, so it can run again; each run calls a() on the map and then re-adds every entry.
     */
    public static void populate() {
        final b0_2<String,Color> map = colors;

        map.a();
        // grey
        map.l("CLEAR", Color.CLEAR);
        map.l("BLACK", Color.BLACK);
        map.l("WHITE", Color.WHITE);
        map.l("LIGHT_GRAY", Color.LIGHT_GRAY);
        map.l("GRAY", Color.GRAY);
        map.l("DARK_GRAY", Color.DARK_GRAY);

        // blues
        map.l("BLUE", Color.BLUE);
        map.l("NAVY", Color.NAVY);
        map.l("ROYAL", Color.ROYAL);
        map.l("SLATE", Color.SLATE);
        map.l("SKY", Color.SKY);
        map.l("CYAN", Color.CYAN);
        map.l("TEAL", Color.TEAL);

        // greens
        map.l("GREEN", Color.GREEN);
        map.l("CHARTREUSE", Color.CHARTREUSE);
        map.l("LIME", Color.LIME);
        map.l("FOREST", Color.FOREST);
        map.l("OLIVE", Color.OLIVE);

        // yellow, orange, brown
        map.l("YELLOW", Color.YELLOW);
        map.l("GOLD", Color.GOLD);
        map.l("GOLDENROD", Color.GOLDENROD);
        map.l("ORANGE", Color.ORANGE);
        map.l("BROWN", Color.BROWN);
        map.l("TAN", Color.TAN);
        map.l("FIREBRICK", Color.FIREBRICK);

        // reds
        map.l("RED", Color.RED);
        map.l("SCARLET", Color.SCARLET);
        map.l("CORAL", Color.CORAL);
        map.l("SALMON", Color.SALMON);
        map.l("PINK", Color.PINK);
        map.l("MAGENTA", Color.MAGENTA);

        // purples
        map.l("PURPLE", Color.PURPLE);
        map.l("VIOLET", Color.VIOLET);
        map.l("MAROON", Color.MAROON);
    }
}
