/*
 * Owns the AssetManager and loads in two phases. load queues the skin, the world atlas, the
 * backgrounds, the planet textures and four music tracks. Once the manager reports loading
 * finished, prepareAudio copies them into public static fields that the rest of the game reads
 * directly. Calling prepareAudio or any getter before loading completes makes the manager's get
 * fail. beforeResume and afterResume wrap a context loss by going through MusicPlayer, and release
 * ends the life of every asset at once.
 */
package context;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.core2.GameOptions;
import resources.Assets;

/**
 * Loads the game's assets through the AssetManager (skin, atlas, textures and music) and holds them.
 * load() queues them, the loading screen polls the manager, and prepareAudio() takes them into the static fields.
 */
public class GameContext {

    /**
     * Filled only by prepareAudio and null until then.
     */
    public static Texture EARTH;
    public static Texture MOON;

    public static Texture nebulaBackground;
    public static Texture stardustBackground;
    public static Texture quantumBackground;
    public static Texture hypernovaBackground;
    public static Texture orionsBackground;
    public static Texture plasmaBackground;

    /** Ambient tracks of a mission: pirateMusic fades in while pirates are about, ambientMusic is the second track. */
    public static Music pirateMusic;
    public static Music ambientMusic;

    /**
     * The two tracks MusicPlayer switches between; these are the only tracks set to loop here.
     */
    public static Music shopMusic;
    public static Music gameMusic;

    /**
     * Every getter below reads from this manager, so each one works only after its asset has
     * finished loading.
     */
    private final AssetManager assets;

    public GameContext(AssetManager assets) {
        this.assets = assets;
    }

    /**
     * Only queues the assets; they load as the manager is updated.
     */
    public void load() {
        assets.load(Assets.UI_SKIN);
        assets.load(Assets.WORLD_ATLAS);
        assets.load(Assets.MENU_BACKGROUND);
        assets.load(Assets.LEVEL_BACKGROUND);
        assets.load(Assets.NEBULA);
        assets.load(Assets.STARDUST);
        assets.load(Assets.QUANTUM);
        assets.load(Assets.HYPERNOVA);
        assets.load(Assets.ORIONS);
        assets.load(Assets.PLASMA);
        assets.load(Assets.EARTH);
        assets.load(Assets.MOON);
        assets.load(Assets.SHOP_MUSIC);
        assets.load(Assets.GAME_MUSIC);
        assets.load(Assets.PIRATE_MUSIC);
        assets.load(Assets.AMBIENT_MUSIC);
    }

    /**
     * Runs once everything is loaded: fills the static fields and sets the menu and mission tracks looping at
     * the music volume.
     */
    public void prepareAudio() {
        // The skin goes into Assets first so that later UI code can reach it there.
        Assets.setSkin(assets.get(Assets.UI_SKIN));
        EARTH = assets.get(Assets.EARTH);
        MOON = assets.get(Assets.MOON);
        nebulaBackground = assets.get(Assets.NEBULA);
        stardustBackground = assets.get(Assets.STARDUST);
        quantumBackground = assets.get(Assets.QUANTUM);
        hypernovaBackground = assets.get(Assets.HYPERNOVA);
        orionsBackground = assets.get(Assets.ORIONS);
        plasmaBackground = assets.get(Assets.PLASMA);

        pirateMusic = assets.get(Assets.PIRATE_MUSIC);
        ambientMusic = assets.get(Assets.AMBIENT_MUSIC);
        shopMusic = assets.get(Assets.SHOP_MUSIC);
        gameMusic = assets.get(Assets.GAME_MUSIC);
        // musicVolume is read at this moment only.
        shopMusic.setLooping(true);
        shopMusic.setVolume(GameOptions.SettingsToggles.musicVolume);
        gameMusic.setLooping(true);
        gameMusic.setVolume(GameOptions.SettingsToggles.musicVolume);
    }

    /** The track stops while the manager reloads what the lost context took. */
    public void beforeResume() {
        MusicPlayer.pause();
    }

    public void afterResume() {
        MusicPlayer.resume();
    }

    /** Disposes every asset the manager loaded. */
    public void release() {
        // After this the static fields still refer to the disposed textures and music.
        assets.dispose();
    }

    /**
     * Looks the skin up in the manager on every call rather than keeping it.
     */
    public Skin getSkin() {
        return assets.get(Assets.UI_SKIN);
    }

    public TextureAtlas getAtlas() {
        return assets.get(Assets.WORLD_ATLAS);
    }

    public Drawable getDrawable(AssetDescriptor<Texture> texture) {
        return createDrawable(assets.get(texture));
    }

    /**
     * Wraps the whole texture in a new region and drawable on every call, so each caller gets its
     * own objects.
     */
    public static Drawable createDrawable(Texture texture) {
        return new TextureRegionDrawable(new TextureRegion(texture));
    }
}
