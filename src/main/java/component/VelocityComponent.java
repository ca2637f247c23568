/*
 * Pooled velocity stored as separate x and y floats plus a spin value, all zeroed on reset.
 */
package component;

import com.badlogic.gdx.math.Vector2;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool.Poolable;

public class VelocityComponent implements Component, Poolable {
  private Vector2 velocity = new Vector2();

  public float spin;
  public float velocityX;
  public float velocityY;

  /**
   * Refills and returns the same internal vector on each call, so a caller that keeps the result
   * sees it change on the next call.
   */
  public Vector2 getVelocity() {
    velocity.set(velocityX, velocityY);
    return velocity;
  }

  @Override
  public void reset() {
    spin = 0;
    velocityX = 0;
    velocityY = 0;
  }

  public VelocityComponent(float spin, float velocityX, float velocityY) {
    this.spin = spin;
    this.velocityX = velocityX;
    this.velocityY = velocityY;
  }

  public VelocityComponent() {}
}
