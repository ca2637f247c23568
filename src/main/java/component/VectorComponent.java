/*
 * Plain x,y component with a static helper that turns a VelocityComponent into a heading in
 * degrees.
 */
package component;

import com.badlogic.ashley.core.Component;

public class VectorComponent implements Component {
  public float x;
  public float y;

  public static float angleOf(VelocityComponent v) {
    // atan2 takes y first: velocity (0, 1) gives 90 and (-1, 0) gives 180.
    return (float) Math.toDegrees(Math.atan2(v.velocityY, v.velocityX));
  }

  public VectorComponent(float x, float y) {
    this.y = y;
    this.x = x;
  }

  public VectorComponent() {
    this.x = 0;
    this.y = 0;
  }
}
