/*
 * Callback through which the level grid reports the chosen level number.
 */
package app.ui;

/** Told the level the player confirmed in the level grid. */
public interface LevelSelectListener {
    void onSelect(int level);
}
