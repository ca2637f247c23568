/*
 * Mutable state that ProgressBarSystem reads and writes. rising starts true, so a new bar climbs
 * first.
 */
package targeting;

import com.badlogic.ashley.core.Component;

/**
 * A bar that ProgressBarSystem moves up at speed until it reaches the entity's height, then down
 * to 0, and so on.
 */
public class ProgressBarComponent implements Component {
    public float speed;
    public float value;
    public boolean rising = true;
}
