/*
 * Pooled per-axis scale factors that default to 1 and return to 1 on reset; the one-argument
 * constructor applies the same scale to both axes.
 */
package component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool.Poolable;

public class ScaleComponent implements Component, Poolable {
  public float scaleX = 1.0f;
  public float scaleY = 1.0f;

  @Override
  public void reset() {
    scaleX = 1.0f;
    scaleY = 1.0f;

  }

  public ScaleComponent(float scale) {
    this.scaleX = scale;
    this.scaleY = scale;
  }

  public ScaleComponent(float scaleX, float scaleY) {
    this.scaleX = scaleX;
    this.scaleY = scaleY;
  }

  public ScaleComponent() {
    this.scaleX = 1.0f;
    this.scaleY = 1.0f;
  }
}
