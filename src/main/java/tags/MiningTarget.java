package tags;

import com.badlogic.ashley.core.Component;

/**
 * No fields. Marks the asteroid the ship is mining.
 */
public class MiningTarget implements Component {
}
