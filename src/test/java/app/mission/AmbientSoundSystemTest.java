/*
 * Checks that the pirate music follows the pirates in play. TrackedMusic keeps the play and volume
 * state that the sound system sets, and its fields are volatile, so the test thread sees changes
 * made while the fades run. A level without pirates leaves the track silent. A level with a pirate
 * starts it and fades it up to the sound-effects volume. After all pirates are removed, the test
 * waits until the track has faded to zero and stopped.
 */
package app.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.audio.Music;

import app.components.PirateBehavior;
import context.GameContext;
import game.core2.GameOptions;
import game3.GameEngine;
import harness.Headless;
import pirate.PlayKit;

/** Job 10: the ambient track fades in while pirates are about and fades out when none are left. */
public class AmbientSoundSystemTest {

    /** A Music that keeps the state the system sets, as the audio backend does. */
    static class TrackedMusic implements Music {
        volatile boolean playing, looping;
        /**
         * Starts at full volume, as a new track would.
         */
        volatile float volume = 1;
        public void play() { playing = true; }
        public void pause() { playing = false; }
        public void stop() { playing = false; }
        public boolean isPlaying() { return playing; }
        public void setLooping(boolean isLooping) { looping = isLooping; }
        public boolean isLooping() { return looping; }
        public void setVolume(float volume) { this.volume = volume; }
        public float getVolume() { return volume; }
        public void setPan(float pan, float volume) { }
        public void setPosition(float position) { }
        public float getPosition() { return 0; }
        public void dispose() { }
        public void setOnCompletionListener(OnCompletionListener listener) { }
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls every 50 ms for up to 100 tries, about 5 seconds. It returns quietly on timeout,
        // so the assertions that follow report any failure.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
    }

    @Test
    public void musicFadesInWithPiratesAndOutWithout() throws InterruptedException {
        // The track and sound settings are installed after this first load, so they apply to the
        // levels loaded below.
        PlayKit.play(1);
        TrackedMusic track = new TrackedMusic();
        GameContext.pirateMusic = track;
        GameOptions.SettingsToggles.soundOn = true;
        // The fade target is sfxVolume (0.8), not maxSoundVolume (0.3), as the check after the
        // fade-in shows.
        GameOptions.SettingsToggles.sfxVolume = 0.8f;
        GameOptions.maxSoundVolume = 0.3f;

        GameEngine engine = PlayKit.play(1);
        PlayKit.update(engine, 0.1f);
        assertFalse("no pirates, no music", track.isPlaying());

        engine = PlayKit.play(5);
        PlayKit.update(engine, 0.1f);
        assertTrue("a pirate patrols level 5", track.isPlaying());
        waitFor(() -> track.getVolume() >= 0.8f);
        assertEquals("faded in to the sound volume", 0.8f, track.getVolume(), 0.001f);

        GameEngine level = engine;
        Headless.exec(() -> {
            // Every entity with a PirateBehavior is removed on the app thread, one at a time,
            // until none are left.
            while (PlayKit.all(level, PirateBehavior.class).size() > 0) {
                level.getEngine().removeEntity(PlayKit.all(level, PirateBehavior.class).first());
            }
        });
        // One frame lets the system see that no pirates are left and start fading out.
        PlayKit.update(engine, 0.1f);
        // Each frame that finds the track still playing starts another fade-out: wait for the last one to end.
        waitFor(() -> !track.isPlaying() && track.getVolume() == 0f);
        assertFalse("faded out and stopped", track.isPlaying());
        assertEquals(0f, track.getVolume(), 0.001f);
    }
}
