/*
 * Kinds of effect a ParticleEmitter can target: smoke, burn or dust.
 */
package app.particles;

public enum EffectType {
    SMOKE, BURN, DUST
}
