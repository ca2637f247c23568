package systembase;

import java.util.Comparator;

import com.badlogic.gdx.utils.Array;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntityListener;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;

/**
 * <p>An abstract subclass of {@link EntitySystem} which loops through each processed entity in a
 * sorted order provided by a custom comparator. The entity array is sorted before processing
 * whenever entities were added or removed since the last sort.</p>
 *
 * <p>Comparator is implemented by the user and provided in the constructor. Returns int
 * representing comparison result. {@link Comparator#compare(Object, Object)}</p>
 */
public abstract class SortedIteratingSystem extends EntitySystem
  implements EntityListener {
  /**
   * True when sortedEntities changed since the last sort.
   */
  private boolean dirty;
  private Family family;
  private Array<Entity> sortedEntities;
  /**
   * Built once, so getEntities returns this same instance on every call.
   */
  private final ImmutableArray<Entity> entities;
  private Comparator<Entity> comparator;

  /**
   * Instantiates a system that will iterate over the entities described by the {@link Family}, in
   * the order provided by the comparator, with priority 0.
   *
   * @param family The family of entities iterated over in this System
   * @param comparator Comparator instance which will do comparison for sorting of entities
   */
  public SortedIteratingSystem(Family family, Comparator<Entity> comparator) {
    this(family, comparator, 0);
  }

  /**
   * Sorts the entities if they changed since the last sort.
   */
  private void updateSort() {
    if (dirty) {
      // Sorting waits until needed, so several adds and removes between updates cost one sort.
      sortedEntities.sort(comparator);
      dirty = false;
    }
  }

  @Override
  public void entityAdded(Entity entity) {
    // Appended unsorted; order is restored on the next update or getEntities.
    sortedEntities.add(entity);
    dirty = true;
  }

  @Override
  public void entityRemoved(Entity entity) {
    sortedEntities.removeValue(entity, true);
    dirty = true;
  }

  /**
   * Collects and sorts the entities of the family and registers this system as a listener for it.
   */
  @Override
  public void addedToEngine(Engine engine) {
    ImmutableArray<Entity> families = engine.getEntitiesFor(family);
    // Cleared first, so adding the system to an engine again doesn't duplicate entities.
    sortedEntities.clear();
    // initially add family entities
    if (families.size() > 0) {
      for (int i = 0; i < families.size(); ++i) {
        sortedEntities.add(families.get(i));
      }
      sortedEntities.sort(comparator);
    }
    // Just sorted, or empty, so no sort is pending.
    dirty = false;
    // From here on, changes to the family arrive through entityAdded and entityRemoved.
    engine.addEntityListener(family, this);
  }

  @Override
  public void removedFromEngine(Engine engine) {
    // Stop listening before clearing, so the list stays empty after removal.
    engine.removeEntityListener(this);
    sortedEntities.clear();
    dirty = false;
  }

  @Override
  public void update(float deltaTime) {
    // Sort first so processEntity sees entities in comparator order.
    updateSort();
    for (int i = 0; i < sortedEntities.size; ++i) {
      processEntity(sortedEntities.get(i), deltaTime);
    }
  }

  /**
   * @return List of processed entities that is sorted using a comparator.
   */
  public ImmutableArray<Entity> getEntities() {
    updateSort();
    return entities;
  }

  /**
   * Instantiates a system that will iterate over the entities described by the {@link Family}, in a
   * certain order provided by the comparator, with the specified priority.
   *
   * @param family The family of entities iterated over in this System
   * @param comparator Comparator instance which will do comparison for sorting of entities
   * @param priority The priority of this system
   */
  public SortedIteratingSystem(
    Family family, Comparator<Entity> comparator, int priority) {
    super(priority);
    this.family = family;
    this.sortedEntities = new Array<>(false, 16);
    // Must follow the sortedEntities assignment, or the wrapper would get null.
    this.entities = new ImmutableArray<>(sortedEntities);
    this.comparator = comparator;
  }

  /**
   * The user must override this to define how the entity is processed every time the system is
   * updated.
   *
   * @param entity The entity to be processed
   * @param deltaTime The delta time passed to {@link #update(float)}
   */
  protected abstract void processEntity(Entity entity, float deltaTime);
}
