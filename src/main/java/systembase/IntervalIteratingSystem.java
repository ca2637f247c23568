package systembase;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;

/**
 * An abstract subclass of {@link IntervalSystem} which uses a {@link Family} to perform logic only
 * on entities that match the family. Use this if you have a consistent logic to be applied to a set
 * of entities with a time interval.
 */
public abstract class IntervalIteratingSystem extends IntervalSystem {
  private ImmutableArray<Entity> entities;
  private Family family;

  /**
   * Instantiates a system that will iterate over the entities described by the Family, on a
   * scheduled interval, with priority 0.
   *
   * @param family The family of entities iterated over in this System
   * @param interval The time between iterations
   */
  public IntervalIteratingSystem(Family family, float interval) {
    this(family, interval, 0);
  }

  @Override
  public void addedToEngine(Engine engine) {
    // The entity array is fetched once here, so processInterval needs the system added to an
    // engine first.
    entities = engine.getEntitiesFor(family);
  }

  @Override
  protected void processInterval() {
    // Runs once per elapsed interval. One update can process each entity several times, or not at
    // all.
    for (int i = 0; i < entities.size(); ++i) processEntity(entities.get(i));
  }

  /**
   * Instantiates a system that will iterate over the entities described by the Family, on a
   * scheduled interval, with the specified priority.
   *
   * @param family The family of entities iterated over in this System
   * @param interval The time between iterations
   * @param priority The priority of this system
   */
  public IntervalIteratingSystem(Family family, float interval, int priority) {
    super(interval, priority);
    // The family is kept so addedToEngine can look up matching entities.
    this.family = family;
  }

  /**
   * The user must override this to define how the entity is processed
   *
   * @param entity The entity to be processed
   */
  protected abstract void processEntity(Entity entity);
}
