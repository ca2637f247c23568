/*
 * Builds a fresh list of ten hard-coded float arrays on each call, each laid out two values per
 * row and starting with a 0,0 row. The list keeps insertion order, so index i holds shape i+1.
 * Nothing is cached, so a caller can change the returned list or arrays without affecting later
 * calls. No array repeats its opening 0,0 row at the end.
 */
package app.shapes;

import java.util.ArrayList;
import java.util.List;

public class ShapeSet {
    /**
     * Returns a mutable ArrayList of size ten whose elements are all new arrays built inside this
     * call.
     */
    public List<float[]> getShapes() {
        // Each shape is appended right after it is built, so the order of the add calls sets each
        // shape's index.
        List<float[]> shapes = new ArrayList<float[]> ();

        // Forty rows, the most of any shape here; shape9 is the only other one whose second values
        // go below zero.
        float[] shape1 = new float[] {
                0.0f, 0.0f,
                -13.3668f, -0.53467f,
                -89.2899f, 67.9031f,
                -60.9524f, 101.053f,
                -74.3191f, 119.766f,
                -97.3099f, 143.292f,
                -116.023f, 179.114f,
                -127.786f, 216.007f,
                -117.093f, 229.908f,
                -97.8446f, 238.997f,
                -85.0125f, 243.81f,
                -50.7937f, 224.027f,
                -19.7828f, 224.027f,
                16.5748f, 213.868f,
                59.883f, 196.759f,
                63.6257f, 184.996f,
                63.6257f, 170.025f,
                75.9231f, 162.005f,
                91.4286f, 163.074f,
                99.9833f, 159.332f,
                108.003f, 144.361f,
                108.003f, 135.272f,
                87.6859f, 120.301f,
                70.5764f, 108.538f,
                73.2498f, 90.3592f,
                78.5965f, 67.9031f,
                109.073f, 30.4762f,
                127.251f, 13.3668f,
                151.846f, -11.7627f,
                168.956f, -40.6349f,
                165.213f, -48.1203f,
                142.222f, -39.0309f,
                119.231f, -22.9908f,
                113.885f, -51.863f,
                105.33f, -49.7243f,
                80.7352f, -40.6349f,
                64.1604f, -52.3977f,
                38.4962f, -34.7536f,
                18.7135f, -14.9708f,
                6.41604f, -1.06934f };

        // Index 0 of the returned list.
        shapes.add (shape1);

        // Seventeen rows, all with whole-number values.
        float[] shape2 = new float[] {
                0.0f, 0.0f,
                -55.0f, 34.0f,
                -66.0f, 94.0f,
                -66.0f, 197.0f,
                -33.0f, 227.0f,
                -10.0f, 237.0f,
                14.0f, 231.0f,
                51.0f, 238.0f,
                77.0f, 243.0f,
                113.0f, 258.0f,
                172.0f, 207.0f,
                195.0f, 149.0f,
                213.0f, 129.0f,
                188.0f, 82.0f,
                155.0f, 67.0f,
                135.0f, 86.0f,
                62.0f, 22.0f };

        // Index 1.
        shapes.add (shape2);

        // Nineteen rows whose first values are all zero or negative, unlike every other shape.
        float[] shape3 = new float[] {
                0.0f, 0.0f,
                -89.5f, 81.0f,
                -116.0f, 74.0f,
                -80.5f, 1.5f,
                -131.0f, 16.0f,
                -186.5f, 63.0f,
                -199.0f, 50.0f,
                -232.5f, 121.5f,
                -245.0f, 121.0f,
                -276.5f, 171.0f,
                -292.5f, 243.0f,
                -282.5f, 248.5f,
                -277.0f, 266.0f,
                -276.5f, 293.0f,
                -232.5f, 277.0f,
                -128.0f, 204.5f,
                -109.5f, 166.5f,
                -65.0f, 149.0f,
                -43.0f, 138.5f };

        // Index 2.
        shapes.add (shape3);

        // Fifteen rows, with second values that stay between 0 and 124.
        float[] shape4 = new float[] {
                0.0f, 0.0f,
                -75.3333f, 10.0f,
                -118.0f, 24.6667f,
                -150.0f, 56.6667f,
                -153.333f, 82.0f,
                -121.333f, 103.333f,
                -90.0f, 111.333f,
                -87.3333f, 119.333f,
                83.3333f, 124.0f,
                124.0f, 98.6667f,
                103.333f, 76.6667f,
                133.333f, 66.0f,
                134.0f, 43.3333f,
                106.0f, 18.6667f,
                78.0f, 20.0f };

        // Index 3.
        shapes.add (shape4);

        // Nineteen rows, the same count as shape3.
        float[] shape5 = new float[] {
                0.0f, 0.0f,
                -31.3333f, 9.66667f,
                -68.0f, 54.3333f,
                -80.6667f, 82.6667f,
                -108.333f, 118.333f,
                -95.3333f, 164.333f,
                -30.3333f, 209.333f,
                11.0f, 215.333f,
                30.3333f, 252.667f,
                73.3333f, 247.0f,
                106.0f, 252.333f,
                141.667f, 232.333f,
                174.0f, 206.333f,
                180.333f, 158.0f,
                175.0f, 48.3333f,
                125.0f, 17.0f,
                89.0f, 22.6667f,
                59.0f, 11.0f,
                32.6667f, 14.3333f
            };

        // Index 4.
        shapes.add (shape5);

        // Fifteen rows, the same count as shape4 and ShapeConstants.outline.
        float[] shape6 = new float[] {
                0.0f, 0.0f,
                -64.5f, 30.5f,
                -95.0f, 34.0f,
                -148.0f, 193.0f,
                -104.0f, 264.0f,
                -65.0f, 263.0f,
                -10.5f, 279.0f,
                61.0f, 269.0f,
                106.5f, 251.0f,
                112.0f, 214.0f,
                142.5f, 41.5f,
                121.0f, 15.0f,
                74.5f, 47.0f,
                52.0f, 69.0f,
                39.5f, 28.5f
            };

        // Index 5.
        shapes.add (shape6);

        // Eighteen rows.
        float[] shape7 = new float[] {
                0.0f, 0.0f,
                -64.0f, 47.0f,
                -80.5f, 31.0f,
                -95.0f, 63.5f,
                -117.5f, 162.0f,
                -94.0f, 222.5f,
                -85.5f, 264.5f,
                -53.0f, 282.5f,
                35.0f, 294.5f,
                99.5f, 257.0f,
                114.5f, 231.0f,
                168.0f, 195.5f,
                172.0f, 133.0f,
                157.0f, 118.0f,
                158.5f, 100.0f,
                143.5f, 105.0f,
                73.0f, 64.5f,
                41.0f, 6.0f
            };

        // Index 6.
        shapes.add (shape7);

        // Twenty-one rows, second only to shape1.
        float[] shape8 = new float[] {
                0.0f, 0.0f,
                -100.667f, 42.0f,
                -130.0f, 98.6667f,
                -161.333f, 162.0f,
                -190.667f, 266.667f,
                -145.333f, 294.0f,
                -66.0f, 262.0f,
                -10.0f, 222.667f,
                14.0f, 192.667f,
                45.3333f, 222.0f,
                32.0f, 271.333f,
                53.3333f, 289.333f,
                92.0f, 280.667f,
                97.3333f, 211.333f,
                84.0f, 205.333f,
                50.6667f, 216.0f,
                16.6667f, 188.0f,
                45.3333f, 155.333f,
                50.6667f, 100.667f,
                59.3333f, 45.3333f,
                13.3333f, 2.0f
            };

        // Index 7.
        shapes.add (shape8);

        // Eleven rows, the fewest in the list; two of its second values dip below zero.
        float[] shape9 = new float[] {
                0.0f, 0.0f,
                -182.667f, 8.0f,
                -196.0f, -5.33333f,
                -218.0f, -2.0f,
                -227.333f, 18.6667f,
                -210.0f, 186.667f,
                -78.0f, 177.333f,
                -27.3333f, 181.333f,
                39.3333f, 140.667f,
                66.6667f, 83.3333f,
                33.3333f, 22.6667f };

        // Index 8.
        shapes.add (shape9);

        // Sixteen rows; the last row has a second value of 0, the same as the first row.
        float[] shape10 = new float[] {
                0.0f, 0.0f,
                -68.6667f, 34.6667f,
                -84.6667f, 32.0f,
                -113.333f, 50.0f,
                -130.667f, 140.667f,
                -134.0f, 215.333f,
                -140.0f, 256.667f,
                -101.333f, 288.0f,
                -36.0f, 288.667f,
                -1.33333f, 271.333f,
                88.6667f, 275.333f,
                138.0f, 232.0f,
                140.667f, 118.667f,
                145.333f, 48.6667f,
                146.0f, 11.3333f,
                112.667f, 0.0f };

        // Index 9, the last; the list now holds ten arrays.
        shapes.add (shape10);
        return shapes;
    }
}
