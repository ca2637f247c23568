/*
 * Static AssetDescriptors that pair each file path with its asset type, so an AssetManager can
 * queue them and later fetch them by descriptor. A static slot holds the loaded UI skin for code
 * that has only this class to hand.
 */
package resources;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/** The assets the AssetManager loads, by descriptor. GameContext queues them all and hands out the loaded ones. */
public class Assets {

    public static final AssetDescriptor<Skin> UI_SKIN = new AssetDescriptor<>("skin/uiskin.json", Skin.class);
    /**
     * Paths are relative to the internal asset root. A wrong path surfaces only when the manager
     * loads it, because building the descriptor does not touch the file.
     */
    public static final AssetDescriptor<TextureAtlas> WORLD_ATLAS = new AssetDescriptor<>("atlas/world.atlas", TextureAtlas.class);

    public static final AssetDescriptor<Texture> MENU_BACKGROUND = new AssetDescriptor<>("backgrounds/menu.png", Texture.class);
    public static final AssetDescriptor<Texture> LEVEL_BACKGROUND = new AssetDescriptor<>("backgrounds/level.png", Texture.class);

    // Level backgrounds and the planets the maps place.
    public static final AssetDescriptor<Texture> NEBULA = new AssetDescriptor<>("backgrounds/nebula.png", Texture.class);
    public static final AssetDescriptor<Texture> STARDUST = new AssetDescriptor<>("backgrounds/stardust.png", Texture.class);
    public static final AssetDescriptor<Texture> QUANTUM = new AssetDescriptor<>("backgrounds/quantum.png", Texture.class);
    public static final AssetDescriptor<Texture> HYPERNOVA = new AssetDescriptor<>("backgrounds/hypernova.png", Texture.class);
    public static final AssetDescriptor<Texture> ORIONS = new AssetDescriptor<>("backgrounds/orions.png", Texture.class);
    public static final AssetDescriptor<Texture> PLASMA = new AssetDescriptor<>("backgrounds/plasma.png", Texture.class);
    public static final AssetDescriptor<Texture> EARTH = new AssetDescriptor<>("textures/earth.png", Texture.class);
    public static final AssetDescriptor<Texture> MOON = new AssetDescriptor<>("textures/moon.png", Texture.class);

    /**
     * libGDX streams Music from its file rather than holding it in memory the way it does with
     * Sound.
     */
    public static final AssetDescriptor<Music> SHOP_MUSIC = new AssetDescriptor<>("music/shop.wav", Music.class);
    public static final AssetDescriptor<Music> GAME_MUSIC = new AssetDescriptor<>("music/game.wav", Music.class);
    public static final AssetDescriptor<Music> PIRATE_MUSIC = new AssetDescriptor<>("music/pirates.wav", Music.class);
    public static final AssetDescriptor<Music> AMBIENT_MUSIC = new AssetDescriptor<>("music/ambient.wav", Music.class);

    /**
     * Null until setSkin is called. This class neither loads nor disposes the skin.
     */
    private static Skin skin;

    /** The loaded skin, for code that has no GameContext at hand; set once the assets are in. */
    public static Skin getSkin() {
        return skin;
    }

    /**
     * Stores the reference only. Null clears the slot, and a later call replaces the earlier skin
     * without disposing it.
     */
    public static void setSkin(Skin loaded) {
        skin = loaded;
    }
}
