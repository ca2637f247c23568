/*
 * Ashley component with a pirate's state and speed from the constructor; cooldown, range and
 * health start at 4, 15 and 100.
 */
package app.components;

import com.badlogic.ashley.core.Component;

public class PirateBehavior implements Component {

    public PirateState state;

    public float speed;
    public float cooldown = 4.0f;
    public float range = 15.0f;
    public float health = 100.0f;

    public PirateBehavior(float speed, PirateState state) {
        this.speed = speed;
        this.state = state;
    }
}
