package game2;

import ecs.Particle;

/**
 * A new instance starts unpaused and enabled.
 */
public class GameFlags implements Particle {
    public boolean paused = false;
    public boolean enabled = true;
}
