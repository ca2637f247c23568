/*
 * Marker component with no fields; reset has no state to clear.
 */
package ship;

import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.ashley.core.Component;

/**
 * No-data component
 */
public class EmptyComponent implements Component, Poolable {

    @Override
    public void reset() {}
}
