/*
 * Poolable component whose flag reads false when first constructed but true after each reset.
 */
package game2;

import com.badlogic.ashley.core.Component;

import com.badlogic.gdx.utils.Pool.Poolable;

public class UpdateFlag implements Component, Poolable {
    public boolean needsUpdate;

    @Override
    public void reset() {
        needsUpdate = true;
    }
}
