package app.math;

import java.io.Serializable;

import t2.r_2;

/**
 * Encapsulates an axis aligned bounding box represented by a minimum and a
 * maximum vector. Additionally you can query for the bounding box's
 * dimensions and its center.
 */
public class BoundingBox implements Serializable {
    private static final r_2 scratch = new r_2();

    /** the minimum and maximum vector **/
    public final r_2 min = new r_2(), max = new r_2();

    /**
     * Center and dimensions are cached. Only update() refreshes them, so direct writes to min or
     * max need an update() call afterwards.
     */
    private final r_2 center = new r_2(), dimensions = new r_2();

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
        return set(min.o(0, 0, 0), max.o(0, 0, 0));
    }

    /**
     * Extends the bounding box to incorporate the given point.
     * 
     * @param point the vector
     * @return this bounding box for chaining
     */
    public BoundingBox extend (final r_2 point) {
        // Goes through set so the cached values are recomputed. Box (0,0,0)-(1,1,1) extended by
        // (2,-1,0) gives min (0,-1,0) and max (2,1,1).
        return set(min.o(min(min.a, point.a), min(min.b, point.b), min(min.c, point.c)),
                max.o(Math.max(max.a, point.a), Math.max(max.b, point.b), Math.max(max.c, point.c)));
    }

    /**
     * Returns the center of the bounding box.
     * 
     * @param out the vector to store the result in
     * @return the vector for chaining
     */
    public r_2 getCenter (final r_2 out) {
        // Returns the cached center, which is stale if min or max changed without update().
        return out.a(center);
    }

    /**
     * Returns the dimensions of the bounding box.
     * 
     * @param out the vector to store the result in.
     * @return the vector for chaining
     */
    public r_2 getDimensions (final r_2 out) {
        return out.a(dimensions);
    }

    /**
     * Sets the minimum and maximum vector to positive and negative infinity.
     */
    public BoundingBox clear () {
        // min above max means the first extend sets both corners to that point. Center and
        // dimensions are zeroed because computing them from infinite bounds would give NaN.
        min.o(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
        max.o(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
        center.o(0, 0, 0);
        dimensions.o(0, 0, 0);
        return this;
    }

    /**
     * Sets the bounding box minimum and maximum vector from the given points.
     * 
     * @param minimum the minimum vector
     * @param maximum the maximum vector
     * @return this bounding box for chaining
     */
    public BoundingBox set (final r_2 minimum, final r_2 maximum) {
        // Each axis is ordered on its own, so swapped corners still form a valid box. Min (3,0,0)
        // with max (1,2,0) becomes min (1,0,0) and max (3,2,0).
        this.min.o(minimum.a < maximum.a ? minimum.a : maximum.a, minimum.b < maximum.b ? minimum.b : maximum.b,
                minimum.c < maximum.c ? minimum.c : maximum.c);
        this.max.o(minimum.a > maximum.a ? minimum.a : maximum.a, minimum.b > maximum.b ? minimum.b : maximum.b,
                minimum.c > maximum.c ? minimum.c : maximum.c);
        update();
        return this;
    }
    
    /**
     * Must run after any direct change to min or max, since getCenter and getDimensions read only
     * the cached values.
     */
    public void update () {
    	center.a(min).b(max).n(0.5f);
    	dimensions.a(max).c(min);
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
