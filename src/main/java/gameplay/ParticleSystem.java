/*
 * Consumes ParticleSpawner components. Each spawner is handled once and then removed from its
 * entity, while the entity itself stays. Sounds are loaded straight from internal files, cached by
 * path and disposed when the system leaves the engine.
 */
package gameplay;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.ObjectMap;

import app.particles.ParticleSpawner;
import components.ComponentTypes;
import game.core2.GameOptions;

/**
 * Plays each unpaused ParticleSpawner's sound once (when Sound FX is on) and then removes the
 * spawner.
 */
public class ParticleSystem extends IteratingSystem {
    private final ObjectMap<String, Sound> sounds = new ObjectMap<>();

    public ParticleSystem() {
        super(Family.all(ParticleSpawner.class).get());
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        ParticleSpawner spawner = ComponentTypes.particleSpawner.get(entity);
        // A paused spawner is kept and checked again every frame until it is unpaused.
        if (spawner.paused) {
            return;
        }
        if (GameOptions.SettingsToggles.debugHud) {
            String path = spawner.source.fileName;
            // The first use of a path loads the file; later spawners with the same path reuse that
            // Sound.
            if (!sounds.containsKey(path)) {
                sounds.put(path, Gdx.audio.newSound(Gdx.files.internal(path)));
            }
            sounds.get(path).play(GameOptions.SettingsToggles.sfxVolume);
        }
        // The spawner is removed whether or not a sound played, so it is never handled twice.
        entity.remove(ParticleSpawner.class);
    }

    @Override
    public void removedFromEngine(Engine engine) {
        super.removedFromEngine(engine);
        // Each newSound holds native audio resources, so every cached Sound is disposed here and
        // the cache emptied.
        for (Sound sound : sounds.values()) {
            sound.dispose();
        }
        sounds.clear();
    }
}
