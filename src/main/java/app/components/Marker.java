/*
 * Empty Ashley component; only its presence on an entity can be tested.
 */
package app.components;

import com.badlogic.ashley.core.Component;

public class Marker implements Component {
}
