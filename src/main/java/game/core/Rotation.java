/*
 * Four rotation states; ROTATE_NONE, ROTATE_RIGHT and ROTATE_LEFT each have a check method, DOWN
 * has none.
 */
package game.core;

public enum Rotation {
    ROTATE_NONE,
    ROTATE_RIGHT,
    DOWN,
    ROTATE_LEFT;

    public boolean isRotateLeft() {
        return this == ROTATE_LEFT;
    }

    public boolean isRotateRight() {
        return this == ROTATE_RIGHT;
    }

    public boolean isRotateNone() {
        return this == ROTATE_NONE;
    }
}
