/*
 * Poolable Ashley component configuring an emitter: the effect type, emission mode, lifetime,
 * looping, a scale picked from a range, and a rotation. The constructors chain, each adding one
 * argument to the previous one, so unspecified values keep their field defaults. reset restores
 * those same defaults and clears target to null.
 */
package app.particles;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool.Poolable;

public class ParticleEmitter implements Component, Poolable {
    public float scaleValue = 1f, scaleMin = 1f, scaleMax = 2f;
    public float rotationValue = 0f;
    public EffectType target;
    public EmissionMode emissionMode = EmissionMode.INTERVAL;
    public float lifetime;
    public boolean looping = true;

    public ParticleEmitter(EffectType target) {
        this.target = target;
    }

    public ParticleEmitter(EffectType target, EmissionMode emissionMode) {
        this(target);
        this.emissionMode = emissionMode;
    }

    public ParticleEmitter(EffectType target, EmissionMode emissionMode, float lifetime) {
        this(target, emissionMode);
        this.lifetime = lifetime;
    }

    public ParticleEmitter(EffectType target, EmissionMode emissionMode, float lifetime, boolean looping) {
        this(target, emissionMode, lifetime);
        this.looping = looping;
    }

    /**
     * Picks scaleValue uniformly between scaleMin and scaleMax, which default to 1 and 2; change
     * the bounds before calling this.
     */
    public void randomizeScale() {
        scaleValue = MathUtils.random(scaleMin, scaleMax);
    }

    @Override
    public void reset() {
        scaleValue = 1f;
        scaleMin = 1f;
        scaleMax = 2f;
        rotationValue = 0;
        target = null;
        emissionMode = EmissionMode.INTERVAL;
        lifetime = 0;
        looping = true;
    }
}
