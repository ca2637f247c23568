/*
 * Lifecycle states of a level; a Level starts in STARTED by default.
 */
package app.level;

public enum LevelState {
    NOT_STARTED, STARTED, LEVEL_FAILED, LEVEL_COMPLETED
}
