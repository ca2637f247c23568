/*
 * Adapts a raw Consumer so that each accepted object is cast to StatsComponent and added to the
 * held entity; any other type throws ClassCastException.
 */
package app.entity;

import java.util.function.Consumer;

import ship.StatsComponent;
import com.badlogic.ashley.core.Entity;

public final class EntityConsumer implements Consumer {
    public final Entity entity;

    public EntityConsumer(Entity entity) {
        this.entity = entity;
    }

    @Override
    public void accept(Object object) {
        this.entity.add((StatsComponent)object);
    }
}
