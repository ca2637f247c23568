/*
 * Component with two flags, which start not paused and enabled.
 */
package game2;

import com.badlogic.ashley.core.Component;

public class GameFlags implements Component {
    public boolean paused = false;
    public boolean enabled = true;
}
