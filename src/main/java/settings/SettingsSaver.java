/*
 * A static entry point that forwards to GameOptions.saveOptions.
 */
package settings;

import game.core2.GameOptions;

/**
 * Writes the game options to their preferences.
 */
public class SettingsSaver {

    public static void save() {
        GameOptions.saveOptions();
    }
}
