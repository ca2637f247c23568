package app.particles;

import entity.Particle;

/**
 * Has no fields, so only its type tells it apart.
 */
public class ParticleRotation implements Particle {
}
