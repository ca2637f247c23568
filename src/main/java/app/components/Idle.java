package app.components;

import ecs.Particle;

/**
 * Represents an idle state for entities.
 * This class is used as a component to indicate that an entity is currently idle.
 */
public class Idle implements Particle {

}
