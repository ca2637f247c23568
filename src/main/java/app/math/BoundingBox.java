package app.math;

import java.io.Serializable;

import com.badlogic.gdx.math.Vector3;

/**
 * Encapsulates an axis aligned bounding box represented by a minimum and a
 * maximum vector. Additionally you can query for the bounding box's
 * dimensions and its center.
 */
public class BoundingBox implements Serializable {
    private static final Vector3 scratch = new Vector3();

    /** the minimum and maximum vector **/
    public final Vector3 min = new Vector3(), max = new Vector3();

    /**
     * Center and dimensions are cached. Only update() refreshes them, so direct writes to min or
     * max need an update() call afterwards.
     */
    private final Vector3 center = new Vector3(), dimensions = new Vector3();

    /**
     * Constructs a new bounding box with the minimum and maximum vector
     * elements set to zero.
     */
    public BoundingBox () {
        reset();
    }

    static final float min (final float a, final float b) {
        return a > b ? b : a;
    }

    /** Sets the bounding box minimum and maximum vector to zero **/
    public BoundingBox reset () {
        return set(min.set(0, 0, 0), max.set(0, 0, 0));
    }

    /**
     * Extends the bounding box to incorporate the given point.
     * 
     * @param point the vector
     * @return this bounding box for chaining
     */
    public BoundingBox extend (final Vector3 point) {
        // Goes through set so the cached values are recomputed. Box (0,0,0)-(1,1,1) extended by
        // (2,-1,0) gives min (0,-1,0) and max (2,1,1).
        return set(min.set(min(min.x, point.x), min(min.y, point.y), min(min.z, point.z)),
                max.set(Math.max(max.x, point.x), Math.max(max.y, point.y), Math.max(max.z, point.z)));
    }

    /**
     * Returns the center of the bounding box.
     * 
     * @param out the vector to store the result in
     * @return the vector for chaining
     */
    public Vector3 getCenter (final Vector3 out) {
        // Returns the cached center, which is stale if min or max changed without update().
        return out.set(center);
    }

    /**
     * Returns the dimensions of the bounding box.
     * 
     * @param out the vector to store the result in.
     * @return the vector for chaining
     */
    public Vector3 getDimensions (final Vector3 out) {
        return out.set(dimensions);
    }

    /**
     * Sets the minimum and maximum vector to positive and negative infinity.
     */
    public BoundingBox clear () {
        // min above max means the first extend sets both corners to that point. Center and
        // dimensions are zeroed because computing them from infinite bounds would give NaN.
        min.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        max.set(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        center.set(0, 0, 0);
        dimensions.set(0, 0, 0);
        return this;
    }

    /**
     * Sets the bounding box minimum and maximum vector from the given points.
     * 
     * @param minimum the minimum vector
     * @param maximum the maximum vector
     * @return this bounding box for chaining
     */
    public BoundingBox set (final Vector3 minimum, final Vector3 maximum) {
        // Each axis is ordered on its own, so swapped corners still form a valid box. Min (3,0,0)
        // with max (1,2,0) becomes min (1,0,0) and max (3,2,0).
        this.min.set(minimum.x < maximum.x ? minimum.x : maximum.x, minimum.y < maximum.y ? minimum.y : maximum.y,
                minimum.z < maximum.z ? minimum.z : maximum.z);
        this.max.set(minimum.x > maximum.x ? minimum.x : maximum.x, minimum.y > maximum.y ? minimum.y : maximum.y,
                minimum.z > maximum.z ? minimum.z : maximum.z);
        update();
        return this;
    }
    
    /**
     * Must run after any direct change to min or max, since getCenter and getDimensions read only
     * the cached values.
     */
    public void update () {
    	center.set(min).add(max).scl(0.5f);
    	dimensions.set(max).sub(min);
    }

    /**
     * Returns a string representation of this bounding box in the format [min|max].
     * 
     * @return the string representation
     */
    public String toString () {
        return "[" + min + "|" + max + "]";
    }
}
