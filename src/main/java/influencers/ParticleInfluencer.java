package influencers;

import particle.ParticleInfluencerBase;

/**
 * Base of the influencers a particle effect holds, between its emitter and its renderer.
 */
public abstract class ParticleInfluencer extends ParticleInfluencerBase {
}
