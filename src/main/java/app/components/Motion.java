package app.components;

import com.badlogic.ashley.core.Component;

/**
 * Represents the motion of an object in the game.
 * This class stores the velocity of the object in the x and y directions.
 */
public class Motion implements Component {

    /**
     * Public fields with no accessors; both start at 0.
     */
    public float velocityX, velocityY;

    /**
     * The orbit angle in degrees that PirateMoveSystem advances by velocityY each second; apart
     * from the heading, which the steering overwrites each frame.
     */
    public float angle;
}
