/*
 * Ashley component holding two per-entity booleans, docked and hostile, both starting false.
 */
package app.components;

import com.badlogic.ashley.core.Component;

public class Flags implements Component {

    public boolean dockedFlag;

    public boolean hostileFlag;

    public Flags() {
        this.dockedFlag = false;
        this.hostileFlag = false;
    }
}
