package debug;

import com.badlogic.ashley.core.EntitySystem;

/**
 * Nothing in the game says what this shows, so it does nothing.
 */
public class DebugOverlaySystem extends EntitySystem {
}
