/*
 * Shared singleton that turns game events into pooled EffectManager effects of different scales,
 * each started at the entity's centre. Trails are throttled by the class's own clock. That clock
 * advances only when TrailSystem calls tick, so trail timing follows rendered time.
 */
package fx;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.utils.ObjectFloatMap;

import app.physics.EntityMath;
import s.EffectManager;

/**
 * Visual effect hooks called by the collision, mining, movement and pirate systems. Each starts
 * the pooled effect of EffectManager at the entity's centre, scaled for world units; TrailSystem
 * draws the started ones.
 */
public class Effects {
    public static final Effects instance = new Effects();

    /** The play time that TrailSystem advances, and when each entity's trail emits next. */
    private float clock;
    /**
     * An entity missing from the map reads as time 0, so the first trail call for any entity
     * always emits.
     */
    private final ObjectFloatMap<Entity> nextTrail = new ObjectFloatMap<>();

    public void burst(Entity entity) {
        start(entity, 0.8f);
    }

    public void pickup(Entity entity) {
        start(entity, 0.5f);
    }

    /**
     * Called every frame; emits a small puff every rate seconds.
     */
    public void trail(Entity entity, float rate) {
        // For example, with rate 0.2 a puff at clock 1.0 sets the next one to 1.2, and calls
        // before then do nothing.
        if (clock >= nextTrail.get(entity, 0)) {
            start(entity, 0.3f);
            nextTrail.put(entity, clock + rate);
        }
    }

    public void emitTrail(Entity entity, float rate) {
        trail(entity, rate);
    }

    public void playShield(Entity entity) {
        start(entity, 1.2f);
    }

    public void playSteal(Entity entity) {
        start(entity, 0.8f);
    }

    public void tick(float delta) {
        clock += delta;
    }

    private void start(Entity entity, float scale) {
        // Takes an effect of the given scale from the pool, then starts it at the centre.
        EffectManager.INSTANCE.startEffect(EntityMath.getCenter(entity), EffectManager.INSTANCE.obtainEffect(scale));
    }
}
