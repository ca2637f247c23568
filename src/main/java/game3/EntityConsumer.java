/*
 * Adapts DockingHandler.handleDocking to a raw Consumer, so an entity list can be walked with
 * forEach.
 */
package game3;

import java.util.function.Consumer;
import com.badlogic.ashley.core.Entity;

public final class EntityConsumer implements Consumer {
                @Override
                public final void accept(Object object) {
                    // Each element is cast to Entity, so a list holding anything else throws
                    // ClassCastException here.
                    DockingHandler.handleDocking((Entity) object);
                }
            }
