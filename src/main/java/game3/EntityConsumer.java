package game3;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;
import ecs.Entity;

/**
 * Raw Consumer: accept casts its argument to Entity, so only entities may be passed. It hands each
 * one to DockingHandler.
 */
public final class EntityConsumer implements Consumer {
                @Override
                public final void accept(Object object) {
                    DockingHandler.handleDocking((Entity) object);
                }

                /**
                 * Standard composition: this consumer runs first, then the given one.
                 */
                public Consumer andThen(Consumer consumer) {
                    return Consumer$_CC.$default$andThen(this, consumer);
                }
            }
