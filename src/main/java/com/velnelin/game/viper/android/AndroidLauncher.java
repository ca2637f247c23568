/*
 * Starts the game on Android: when the activity is created it builds a libGDX backend
 * configuration with immersive mode switched on and hands a new MainGame to the backend.
 */
package com.velnelin.game.viper.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import game.MainGame;

public class AndroidLauncher extends AndroidApplication {
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = true;
        initialize( new MainGame(), config );
    }
}
