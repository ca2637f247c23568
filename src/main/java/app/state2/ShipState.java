/*
 * Holds a ship's durability and docked flag, offers repair and destroy actions, and is disposable
 * through libGDX.
 */
package app.state2;

import com.badlogic.gdx.utils.Disposable;

public interface ShipState extends Disposable {

    void setDurability(float d);

    float getDurability();

    void repair();

    void setDocked(boolean docked);

    boolean isDocked();

    void destroy();

}
