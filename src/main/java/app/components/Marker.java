package app.components;

import ecs.Particle;

/**
 * Has no fields, so only its presence on an entity carries meaning.
 */
public class Marker implements Particle {
}
