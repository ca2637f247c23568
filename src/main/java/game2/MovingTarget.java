/*
 * Component for a target moving at a given speed, with elapsed time starting at zero and a fixed
 * maximum distance of 15.
 */
package game2;

import com.badlogic.ashley.core.Component;

import com.badlogic.gdx.math.Vector2;

public class MovingTarget implements Component {
    public Vector2 position;
    public float speed;
    public float elapsed;
    public final float maxDistance;

    public MovingTarget(Vector2 position, float speed) {
        this.position = new Vector2();
        elapsed = 0;
        maxDistance = 15;
        // Copies the coordinates so the component keeps its own vector.
        this.position.set(position);
        this.speed = speed;
    }
}
