package app.entity;

import com.badlogic.gdx.math.Polygon;

/**
 * Utility class for creating and transforming polygon shapes.
 * Provides methods to flip and scale polygon coordinates.
 */
public class PolygonBuilder {

    /**
     * Flips Y coordinates in the given array based on the specified height.
     * Transforms each Y value as: newY = height - y
     *
     * @param values input array with alternating X,Y coordinates
     * @param height the reference height for Y-axis flipping
     * @return new array with Y coordinates flipped
     */
    private float[] flipYValues(float[] values, float height) {
        // values must hold X,Y pairs with an even length; an odd length throws
        // ArrayIndexOutOfBoundsException at i + 1.
        float[] flipped = new float[values.length];
        for (int i = 0; i < values.length; i += 2) {
            flipped[i] = values[i];
            flipped[i + 1] = height - values[i + 1];
        }
        return flipped;
    }

    /**
     * Scales all values in the array by the given factor.
     *
     * @param values input array of float vertex coordinates
     * @param scaleFactor factor applied to every value
     * @return new array with all values scaled
     */
    private float[] scaleValues(float[] values, float scaleFactor) {
        float[] scaled = new float[values.length];

        for (int i = 0; i < values.length; i++) {
            scaled[i] = values[i] * scaleFactor;
        }
        return scaled;
    }

    /**
     * Creates a polygon from vertex coordinates with transformations applied.
     * Applies Y-axis flipping and scaling before creating the polygon.
     *
     * @param vertexValues array of vertex coordinates
     * @return polygon with transformed coordinates
     */
    public Polygon buildPolygon(float[] vertexValues) {
        // Y is mirrored inside a 500-unit frame, then every coordinate is scaled by 0.015. For
        // example, (100, 400) becomes (100, 100) and then (1.5, 1.5), so 500 units end up as 7.5.
        float[] flipped = flipYValues(vertexValues, 500f);
        float[] scaled = scaleValues(flipped, 0.015f);
        return new Polygon(scaled);
    }
}
