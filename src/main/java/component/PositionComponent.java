package component;

import com.badlogic.gdx.math.Vector2;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool.Poolable;

/**
 * Component holding an entity's 2D position.
 *
 * <p>The position is stored as float coordinates (x, y) and can be read as a Vector2
 * for vector math.
 *
 * <p>Usage examples:
 * <pre>{@code
 * // Create at origin
 * PositionComponent pos = new PositionComponent();
 *
 * // Create at specific location
 * PositionComponent pos = new PositionComponent(100f, 200f);
 *
 * // Set position
 * pos.setPosition(50f, 75f);
 *
 * // Get as Vector2 for math operations
 * Vector2 point = pos.getPosition();
 * }</pre>
 *
 * @see VelocityComponent for movement
 */
public class PositionComponent implements Component, Poolable {

  /**
   * Vector representation of the position.
   *
   * <p>Only synchronized with the x and y fields when {@link #getPosition()} is called.</p>
   */
  private Vector2 vector = new Vector2();

  /** X-coordinate of the position in game world space. */
  public float x;

  /** Y-coordinate of the position in game world space. */
  public float y;

  /**
   * Create a position component at the origin (0, 0).
   */
  public PositionComponent() {
    x = 0;
    y = 0;
  }

  /**
   * Get the position as a Vector2 for mathematical operations.
   *
   * <p>Copies the x, y coordinates into the internal vector and returns it.
   *
   * @return Vector2 representation of (x, y) coordinates
   */
  public Vector2 getPosition() {
    // Returns the shared internal vector, refreshed from x and y. Each call overwrites it, so copy
    // the result before keeping it or calling again.
    return vector.set(x, y);
  }

  /**
   * Set the position to new coordinates.
   *
   * @param x  X-coordinate to set
   * @param y  Y-coordinate to set
   */
  public void setPosition(float x, float y) {
    // The internal vector is not touched here; it catches up on the next getPosition call.
    this.x = x;
    this.y = y;

  }

  @Override
  public void reset() {
    // The internal vector is not cleared, so toString may still show coordinates from before the
    // reset.
    x = 0.0f;
    y = 0.0f;
  }

  /**
   * String representation of this position component.
   *
   * <p>Shows the internal vector, which is updated by {@link #getPosition()}.
   *
   * @return String representation showing the vector
   */
  @Override
  public String toString() {
    // Shows the vector as last synced by getPosition, which can lag behind x and y.
    return "PositionComponent{" + vector + "}";
  }

  /**
   * Copy constructor for position component.
   *
   * <p>Creates a new position component with the same coordinates as another.
   *
   * @param position  PositionComponent to copy coordinates from
   */
  public PositionComponent(PositionComponent position) {
    // Only the coordinates are copied; each instance keeps its own vector.
    this.x = position.x;
    this.y = position.y;
  }

  /**
   * Create a position component at specific coordinates.
   *
   * @param x  Initial X-coordinate
   * @param y  Initial Y-coordinate
   */
  public PositionComponent(float x, float y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Create a position component from a Vector2.
   *
   * @param position  Vector2 containing coordinates to copy
   */
  public PositionComponent(Vector2 position) {
    // The floats are copied, so later changes to the passed vector don't affect this component.
    this.x = position.x;
    this.y = position.y;
  }
}
