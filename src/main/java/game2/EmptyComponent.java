package game2;

import ecs.Particle;

/**
 * No fields. Having the component on an entity is the whole signal.
 */
public class EmptyComponent implements Particle {
}
