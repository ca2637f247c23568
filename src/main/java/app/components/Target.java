/*
 * Ashley component that holds either a fixed point or an entity to follow. getTarget resolves
 * whichever is set, reading the followed entity's shipAlt position on each call, and
 * hasDestination reports whether either one is usable. The two setters switch between the modes,
 * each clearing the other field.
 */
package app.components;

import components.ComponentTypes;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector2;

/**
 * Represents a target for an entity.
 * The target can be either a static point or a moving entity.
 */
public class Target implements Component {

    public Vector2 target = new Vector2();
    public Entity position = null;

    public Target(Vector2 target) {
        if (target != null) {
            this.target.set(target);
        } else {
            throw new IllegalArgumentException("Static target cannot be null");
        }
    }

    public Vector2 getTarget() {
        if (position != null) {
            return ComponentTypes.shipAlt.get(position).getPosition();
        }
        return this.target;
    }

    /**
     * When no entity is followed, a point exactly at the origin counts as no destination.
     */
    public boolean hasDestination() {
        return this.position != null
                || !this.target.isZero();
    }

    public void setTargetEntity(Entity entity) {
        this.position = entity;
        // While position is set, getTarget and hasDestination both return before reading target,
        // and setTargetPoint creates a new vector.
        this.target = null;
    }

    public void setTargetPoint(Vector2 target) {
        if (this.target == null) {
            this.target = new Vector2();
        }
        this.target.set(target);
        this.position = null;
    }

    public Target(Entity entity) {
        if (ComponentTypes.shipAlt.has(entity)) {
            this.position = entity;
        } else {
            throw new IllegalArgumentException("Entity does not have a position component");
        }
    }
}
