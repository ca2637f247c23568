/*
 * Ways a ParticleEmitter emits; INTERVAL is its default and its reset value.
 */
package app.particles;

public enum EmissionMode {
    RANDOM, INTERVAL, ONCE
}
