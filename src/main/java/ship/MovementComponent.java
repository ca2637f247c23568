/*
 * Per-entity movement tuning, with speed and turn rate taken from GameOptions when the component
 * is created.
 */
package ship;

import com.badlogic.ashley.core.Component;
import game.core2.GameOptions;

public class MovementComponent implements Component {
    public float speed = GameOptions.maxSpeed;
    public float turnRate = GameOptions.turnRate;
}
