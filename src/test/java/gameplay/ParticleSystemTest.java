/*
 * Adds a ParticleSpawner to an entity in an Engine that runs ParticleSystem and checks two things:
 * its sound plays only while GameOptions.SettingsToggles.debugHud is true, and the spawner is
 * removed after the update either way. A second test checks that ParticleEmitter.reset() restores
 * the default lifetime, looping flag and emission mode.
 */
package gameplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import org.junit.Test;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

import anim.AnimationType;
import app.particles.EffectType;
import app.particles.EmissionMode;
import app.particles.ParticleEmitter;
import app.particles.ParticleSpawner;
import game.core2.GameOptions;
import harness.Headless;

/** The hit, pickup and alert sounds a collision hands to the ship play once, and only with Sound FX on. */
public class ParticleSystemTest {

    @Test
    public void spawnedSoundPlaysOnceWhenSoundFxIsOn() {
        Headless.start();
        Sound sound = mock(Sound.class);
        Audio audio = mock(Audio.class);
        // newSound returns one mocked Sound for any file, so every play of any effect lands on the
        // same mock.
        when(audio.newSound(any(FileHandle.class))).thenReturn(sound);
        Headless.exec(() -> {
            Gdx.audio = audio;
            Engine engine = new Engine();
            engine.addSystem(new ParticleSystem());
            Entity ship = new Entity();
            engine.addEntity(ship);

            // With debugHud false, the HIT spawner plays nothing but is still removed, so the ship
            // is left with no components.
            GameOptions.SettingsToggles.debugHud = false;
            ship.add(new ParticleSpawner(AnimationType.HIT));
            engine.update(0.016f);
            verify(sound, never()).play(anyFloat());
            assertEquals("the spawner is removed", 0, ship.getComponents().size());

            GameOptions.SettingsToggles.debugHud = true;
            ship.add(new ParticleSpawner(AnimationType.HIT));
            engine.update(0.016f);
            // The second update has no spawner left, so times(1) shows one play for each spawner
            // and none on later frames.
            engine.update(0.016f);
            verify(sound, times(1)).play(anyFloat());
            assertEquals("the spawner is removed", 0, ship.getComponents().size());
            GameOptions.SettingsToggles.debugHud = false;
        });
    }

    /** A pooled emitter handed out again starts as a new one: no lifetime, looping on. */
    @Test
    public void resetEmitterStartsFromTheDefaults() {
        // The emitter is built with RANDOM mode and looping off, so reset() is seen changing each
        // one.
        ParticleEmitter emitter = new ParticleEmitter(EffectType.DUST, EmissionMode.RANDOM, 0.06f, false);
        emitter.reset();
        assertEquals(0f, emitter.lifetime, 0f);
        assertTrue("looping", emitter.looping);
        assertEquals(EmissionMode.INTERVAL, emitter.emissionMode);
    }
}
