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
    // Reset sets ROTATE_RIGHT, unlike the ROTATE_NONE field default, and leaves angle unchanged.
    rotationMode = Rotation.ROTATE_RIGHT;
  }
}
