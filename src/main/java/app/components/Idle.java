package app.components;

import com.badlogic.ashley.core.Component;

/**
 * Represents an idle state for entities.
 * This class is used as a component to indicate that an entity is currently idle.
 */
public class Idle implements Component {

}
