/*
 * Keeps one current Music. Each switch stops the previous track, the soundOn option decides
 * whether anything actually plays, and pause and resume keep the playback position.
 */
package context;

import com.badlogic.gdx.audio.Music;

import game.core2.GameOptions;

/**
 * Plays one track at a time: the shop track in the menus and the garage, the game track in a mission.
 * Plays nothing while the Music option (SettingsToggles.soundOn) is off.
 */
public class MusicPlayer {

    private static Music current;

    public static void playShop() {
        play(GameContext.shopMusic);
    }

    public static void playGame() {
        play(GameContext.gameMusic);
    }

    private static void play(Music music) {
        if (current != null) {
            // stop rewinds the track, so a track switched back to later starts from the beginning.
            current.stop();
        }
        // current is set even while sound is off. For example, with sound off playShop plays
        // nothing, and apply after the option is switched on starts the shop track.
        current = music;
        if (GameOptions.SettingsToggles.soundOn && music != null) {
            music.play();
        }
    }

    public static void pause() {
        if (current != null) {
            current.pause();
        }
    }

    public static void resume() {
        if (GameOptions.SettingsToggles.soundOn && current != null) {
            current.play();
        }
    }

    /** Follows a change of the Music option at once: the current track goes on, or pauses. */
    public static void apply() {
        if (GameOptions.SettingsToggles.soundOn) {
            resume();
        } else {
            pause();
        }
    }
}
