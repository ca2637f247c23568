/*
 * Asks libGDX about the running device: vibrates for 500 ms when a vibrator is reported, and tells
 * whether the app runs on Android or iOS.
 */
package game.core;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

public class PlatformUtils {
    public static void vibrate() {
        if ((Gdx.input.isPeripheralAvailable(Input.Peripheral.Vibrator))) {
            Gdx.input.vibrate(500);
        }
    }

    public static boolean isMobile() {
        return (Gdx.app.getType()  == Application.ApplicationType.Android) ||
                (Gdx.app.getType()  == Application.ApplicationType.iOS);
    }
}
