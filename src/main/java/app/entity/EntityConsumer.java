package app.entity;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

import ship.StatsComponent;

/**
 * Used with Optional.ifPresent to attach a StatsComponent to the entity; any other argument type
 * throws ClassCastException.
 */
public final class EntityConsumer implements Consumer {
    public final n1.f_2 entity;

    public EntityConsumer(n1.f_2 entity) {
        this.entity = entity;
    }

    @Override
    public void accept(Object object) {
        this.entity.a((StatsComponent)object);
    }

    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
