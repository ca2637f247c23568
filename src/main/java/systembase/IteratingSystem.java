package systembase;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;

/**
 * An abstract subclass of {@link EntitySystem} which uses a {@link Family} to perform logic only on
 * entities that match the family. Use this if you have a consistent logic to be applied to a set of
 * entities.
 */
public abstract class IteratingSystem extends EntitySystem {
    private ImmutableArray<Entity> entities;
    private Family family;

    /**
     * Instantiates a system that will iterate over the entities described by the Family. The default
     * priority level is 0.
     *
     * @param family The family of entities iterated over in this System
     */

    public IteratingSystem(Family family) {
        this(family, 0);
    }

    @Override
    public void addedToEngine(Engine engine) {
        // update reads this array, so calling update before addedToEngine or after
        // removedFromEngine throws NullPointerException.
        entities = engine.getEntitiesFor(family);
    }

    @Override
    public void removedFromEngine(Engine engine) {
        // Drops the engine's array so this system holds no entities while detached.
        entities = null;
    }

    @Override
    public void update(float deltaTime) {
        // The size is read again on every pass of the loop.
        for (int i = 0; i < entities.size(); ++i)  {
            processEntity(entities.get(i), deltaTime);
        }
    }

    /**
     * Instantiates a system that will iterate over the entities described by the Family, with the
     * specified priority.
     *
     * @param family   The family of entities iterated over in this System
     * @param priority The priority of this system
     */
    public IteratingSystem(Family family, int priority) {
        super(priority);
        // Stored for addedToEngine, which resolves it to the engine's matching entities.
        this.family = family;
    }

    /**
     * The user must override this to define how the entity is processed every time the system is
     * updated
     *
     * @param entity    The entity to be processed
     * @param deltaTime The delta time passed to {@link #update(float)}
     */
    protected abstract void processEntity(Entity entity, float deltaTime);
}
