/*
 * Hands out pooled copies of one particle effect, then positions and starts them. It draws every
 * started effect each frame and returns finished ones to the pool. Calls go obtainEffect, then
 * startEffect, then draw and cleanUp each frame. INSTANCE is shared, and its only state is the
 * pool and the running list.
 */
package s;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Pools the exhaust effect (effects/exhaust.p, sized in world units) and draws the started ones until they
 * complete.
 */
public class EffectManager {
    public static final EffectManager INSTANCE = new EffectManager();

    private ParticleEffectPool pool;
    private final Array<PooledEffect> running = new Array<>();

    /** An effect scaled by the given factor; the pool restores the scale when the effect is freed. */
    public PooledEffect obtainEffect(float scale) {
        // The effect file is read on the first request, so Gdx.files must be ready by then. The
        // effect's images are looked up in the effects folder.
        if (pool == null) {
            ParticleEffect effect = new ParticleEffect();
            effect.load(Gdx.files.internal("effects/exhaust.p"), Gdx.files.internal("effects"));
            // 10 is the starting capacity of the pool's free list. At most 200 freed effects are
            // kept for reuse.
            pool = new ParticleEffectPool(effect, 10, 200);
        }
        PooledEffect effect = pool.obtain();
        effect.scaleEffect(scale);
        return effect;
    }

    public void startEffect(Vector2 position, PooledEffect effect) {
        effect.setPosition(position.x, position.y);
        effect.start();
        // Only started effects are tracked. One that is obtained but never started is not drawn,
        // and cleanUp never frees it.
        running.add(effect);
    }

    /** The started effects that have not been freed. */
    public Array<PooledEffect> getRunning() {
        // Returns the live list, not a copy. Changing it changes what draw and cleanUp see.
        return running;
    }

    public void draw(Batch batch, float delta) {
        for (PooledEffect effect : running) {
            effect.draw(batch, delta);
        }
    }

    /** Frees the effects that have completed. */
    public void cleanUp() {
        // Walks backwards, so removeIndex shifts only entries already checked. With three effects
        // where index 1 is done, removing it moves index 2 down, and index 2 was checked first.
        for (int i = running.size - 1; i >= 0; i--) {
            if (running.get(i).isComplete()) {
                running.removeIndex(i).free();
            }
        }
    }
}
