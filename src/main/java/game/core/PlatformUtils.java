package game.core;

import r1.Application;
import r1.Gdx;
import r1.Input;

public class PlatformUtils {
    public static void vibrate() {
        if ((Gdx.d.h(Input.Peripheral.Vibrator))) {
            Gdx.d.g(500);
        }
    }

    /**
     * Returns true only for Android and iOS; every other application type gives false.
     */
    public static boolean isMobile() {
        return (Gdx.a.e()  == Application.ApplicationType.Android) ||
                (Gdx.a.e()  == Application.ApplicationType.iOS);
    }
}
