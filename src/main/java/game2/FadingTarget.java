/*
 * Component holding a target position, an armed flag that starts false, and a duration.
 */
package game2;

import com.badlogic.ashley.core.Component;

import com.badlogic.gdx.math.Vector2;

public class FadingTarget implements Component {
    public Vector2 position;
    public boolean armed;
    public float duration;

    public FadingTarget(Vector2 position, float duration) {
        // The coordinates are copied into a new vector, so later changes to the caller's vector do
        // not move this target.
        this.position = new Vector2();
        armed = false;
        this.duration = duration;
        this.position.set(position);
    }
}
