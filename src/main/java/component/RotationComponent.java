/*
 * Pooled component holding an angle and a Rotation mode, with three boolean queries that each ask
 * the mode whether it rotates left, right or not at all.
 */
package component;

import game.core.Rotation;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool.Poolable;

public class RotationComponent implements Component, Poolable {
  public float angle = 90f;
  public Rotation rotationMode = Rotation.ROTATE_NONE;

  public boolean isRotatable() {
    return rotationMode.isRotateLeft();
  }

  /**
   * getCrystalCount is true exactly when the mode reports rotating right, and
   * getShipTransporterCount likewise when the mode reports no rotation.
   */
  public boolean getCrystalCount() {
    return rotationMode.isRotateRight();
  }

  public boolean getShipTransporterCount() {
    return rotationMode.isRotateNone();
  }

  public RotationComponent() {

  }

  @Override
  public void reset() {
    // Reset restores the field defaults: ROTATE_NONE at 90 degrees.
    rotationMode = Rotation.ROTATE_NONE;
    angle = 90f;
  }
}
