package app.math;

import java.io.Serializable;

import t2.r_2;

/**
 * Encapsulates a ray having an origin and a normalized direction in 3D space.
 */
public class Ray implements Serializable {
    static r_2 tmp = new r_2();
    /** The origin of the ray **/
    public final r_2 position = new r_2();

    /** The direction of the ray, always expected to be normalized **/
    public final r_2 direction = new r_2();

    public Ray() {
    }

    /**
     * Requires the exact same class, so a subclass instance never equals a Ray.
     */
    public boolean equals (final Object o) {
        if (o == this) return true;
        if (o == null || o.getClass() != this.getClass()) return false;
        final Ray r = (Ray)o;
        return this.direction.equals(r.direction) && this.position.equals(r.position);
    }

    /**
     * Uses the same two fields as equals, so equal rays hash alike.
     */
    public int hashCode () {
        final int prime = 73;
        int result = 1;
        result = prime * result + direction.hashCode();
        result = prime * result + position.hashCode();
        return result;
    }

    public String toString () {
        return "ray [" + position + ":" + direction + "]";
    }

    /** Constructs a ray with the given origin and direction
     * @param position The origin
     * @param direction The direction */
    public Ray (final r_2 position, final r_2 direction) {
        // position and direction are final, so the constructor writes into them rather than
        // replacing them.
        this.position.a(position);
        this.direction.a(direction).l();
    }
}
