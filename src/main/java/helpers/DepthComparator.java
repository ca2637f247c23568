/*
 * Sorts entities for drawing by their IndexComponent index, from lowest to highest. INSTANCE holds
 * no state, so every sorting system can share it.
 */
package helpers;

import java.util.Comparator;

import com.badlogic.ashley.core.Entity;

import components.ComponentTypes;

/** Draw order of the render systems: a lower IndexComponent index is drawn first, so a higher one lies on top. */
public class DepthComparator implements Comparator<Entity> {
    public static final DepthComparator INSTANCE = new DepthComparator();

    @Override
    public int compare(Entity a, Entity b) {
        // Integer.compare cannot overflow, as subtracting one index from the other could. Both
        // entities must carry an IndexComponent, or the mapper lookup gives null.
        return Integer.compare(ComponentTypes.indexComponent.get(a).index, ComponentTypes.indexComponent.get(b).index);
    }
}
