package game2;

import ecs.Particle;

import math.Point;

public class FadingTarget implements Particle {
    public Point position;
    public boolean armed;
    public float duration;

    /**
     * Copies the point and starts unarmed.
     */
    public FadingTarget(Point position, float duration) {
        this.position = new Point();
        armed = false;
        this.duration = duration;
        this.position.set(position);
    }
}
