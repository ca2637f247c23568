/*
 * Starts AndroidLauncher as a Robolectric activity and checks that libGDX's Android backend took
 * over. setup() takes the activity through creation to resumed, which is when the backend sets
 * Gdx.app to the launcher and attaches MainGame as its listener.
 */
package com.velnelin.game.viper.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;

import game.MainGame;

/** The Android start under Robolectric, with the EGL stand-in of stubs/test (com.google.android.gles_jni.EGLImpl). */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    @Test
    public void launcherStartsTheGameOnAndroid() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

        // Gdx.app being the launcher itself shows that initialization ran inside this activity.
        assertSame(launcher, Gdx.app);
        assertEquals(ApplicationType.Android, Gdx.app.getType());
        assertTrue(launcher.getApplicationListener() instanceof MainGame);
    }
}
