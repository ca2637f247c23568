/*
 * Holds two fixed float arrays laid out two values per row: a fifteen-row outline that starts at
 * 0,0 and a three-row flame.
 */
package app.shapes;

public class ShapeConstants {

    /**
     * final fixes only the reference; any code can still overwrite the array's elements, and every
     * reader shares them.
     */
    public static final float[] outline = new float[] {
            0.0f, 0.0f,
            -49.3333f, 27.3333f,
            -58.0f, 63.3333f,
            -38.6667f, 133.333f,
            -36.6667f, 164.667f,
            -55.3333f, 173.333f,
            -61.3333f, 258.667f,
            -31.3333f, 291.333f,
            56.0f, 290.667f,
            82.6667f, 256.667f,
            76.0f, 170.0f,
            61.3333f, 163.333f,
            60.6667f, 125.333f,
            85.3333f, 63.3333f,
            52.6667f, 6.0f};

    public static final float[] flame = new float[] {
            161.333f, 830.667f,
            240.0f, 830.667f,
            200.0f, 702.667f };

}
