package game2;

import ecs.Particle;

import math.Point;

/**
 * Copies the given point, so later changes to the caller's Point have no effect here.
 */
public class MovingTarget implements Particle {
    public Point position;
    public float speed;
    public float elapsed;
    public final float maxDistance;

    public MovingTarget(Point position, float speed) {
        this.position = new Point();
        elapsed = 0;
        maxDistance = 15;
        this.position.set(position);
        this.speed = speed;
    }
}
