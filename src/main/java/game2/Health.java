/*
 * Component with a float health amount, defaulting to 1, plus invulnerable and stunned flags that
 * start false.
 */
package game2;

import com.badlogic.ashley.core.Component;

public class Health implements Component {
    public float amount;
    public boolean invulnerable;
    public boolean stunned;


    public Health() {
        amount = 1f;
        invulnerable = false;
        stunned = false;
    }

    public boolean isEmpty() {
        // Zero and any negative amount both count as empty.
        return amount <= 0f;
    }

    public Health(float amount) {
        invulnerable = false;
        stunned = false;
        this.amount = amount;
    }

}
