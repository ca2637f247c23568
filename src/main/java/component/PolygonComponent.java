package component;

import t2.l_2;

import n1.Component;
import w2.Pool.Poolable;

public class PolygonComponent implements Component, Poolable {
  public l_2 polygon;

  public PolygonComponent(l_2 polygon) {
    this.polygon = polygon;
  }

  @Override
  public void reset() {
    // Reset reuses the same polygon object, so polygon must be non-null here.
    polygon.e(0f, 0f);
  }

}
