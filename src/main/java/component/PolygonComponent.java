/*
 * Pooled component wrapping a polygon; reset only moves the polygon back to the origin and keeps
 * its vertices and the same instance.
 */
package component;

import com.badlogic.gdx.math.Polygon;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool.Poolable;

public class PolygonComponent implements Component, Poolable {
  public Polygon polygon;

  public PolygonComponent(Polygon polygon) {
    this.polygon = polygon;
  }

  @Override
  public void reset() {
    polygon.setPosition(0f, 0f);
  }

}
