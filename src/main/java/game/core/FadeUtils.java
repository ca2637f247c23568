package game.core;

import com.badlogic.gdx.audio.Music;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public class FadeUtils {

    /** Fade-outs started per music, so a fade-in that a fade-out overtakes stops raising the volume. */
    private static final Map<Music, Integer> fadeOuts = new ConcurrentHashMap<>();

    /**
     * Slowly fade in the given music.
     */
    public static void fadeIn(Music state, float opacity, float timeInSeconds, boolean docked) {
        if (state == null) {
            return;
        }

        if (state.isPlaying()) {
            return;
        }

        // setVolume receives 0 first, then the rising values from runFadeIn.
        state.setLooping(docked);
        state.setVolume(0);
        state.play();

        // Each call starts its own thread that sleeps between steps, so the caller never blocks.
        new Thread(
            () ->
            {
                runFadeIn(opacity, timeInSeconds, state);
            }
        ).start();
    }

    public static void fadeOut(Music state, float timeInSeconds) {
        if (state == null) {
            return;
        }

        if (!state.isPlaying()) {
            return;
        }

        fadeOuts.merge(state, 1, Integer::sum);
        new Thread(
                () ->
                {
                    runFadeOut(state, timeInSeconds);
                }
        ).start();
    }

    private static void runFadeIn(float opacity, float timeInSeconds, Music state) {
        float iterationInterval = 50;

        float total = timeInSeconds * 1000;
        // For example, opacity 1 over 2 seconds gives 2000 / 50 = 40 steps of 0.025. A time of 0
        // makes step infinite, so the first step jumps straight to opacity.
        float step = opacity / (total / iterationInterval);

        float d = 0;
        Integer fadeOutsAtStart = fadeOuts.get(state);
        while (d < opacity && Objects.equals(fadeOutsAtStart, fadeOuts.get(state))) {
            d += step;
            // The clamp makes the last step land exactly on opacity.
            if (d > opacity) {
                d = opacity;
            }

            state.setVolume(d);

            try {
                Thread.sleep((long) iterationInterval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private static void runFadeOut(Music state, float timeInSeconds) {
        // If getVolume() returns 0 or less, the loop is skipped and stop() runs at once.
        float opacity = state.getVolume();

        float iterationInterval = 50;
        float total = timeInSeconds * 1000;
        float step = opacity / (total / iterationInterval);
        float d = opacity;

        while (d > 0) {
            d -= step;
            if (d < 0) {
                d = 0;
            }

            state.setVolume(d);

            try {
                Thread.sleep((long) iterationInterval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        // stop() runs only after the value has reached 0.
        state.stop();
    }
}
