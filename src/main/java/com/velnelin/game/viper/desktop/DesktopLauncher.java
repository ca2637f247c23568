/*
 * Desktop entry point: configures an LWJGL3 window titled "Viper" and runs a new MainGame in it.
 */
package com.velnelin.game.viper.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import game.MainGame;

/** Desktop start: runs the game in a 1440x720 window. */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Viper");
        config.setWindowedMode(1440, 720);
        // The constructor runs the application loop and returns only when the application exits.
        new Lwjgl3Application(new MainGame(), config);
    }
}
