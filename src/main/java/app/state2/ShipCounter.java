/*
 * Provides a count as a long and is released through libGDX's Disposable dispose method.
 */
package app.state2;

import com.badlogic.gdx.utils.Disposable;

public interface ShipCounter extends Disposable {
    long getCount();
}
