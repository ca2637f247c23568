/*
 * Fixed grid of level numbers in three rows of five.
 */
package app.ui;

/** Where each level's button sits in the level grid, row by row; 0 leaves the cell empty. */
public class LevelLayout {
    /**
     * Public and mutable, so one writer changes the grid for every reader.
     */
    public static int[][] rows = {
            {1, 2, 3, 4, 5},
            {6, 7, 8, 9, 10},
            {0, 11, 12, 13, 14}
    };
}
