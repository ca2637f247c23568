package component;

import t2.MathUtils;
import t2.Vector2;
import t2.l_2;

import n1.Component;
import w2.Pool.Poolable;

public class RandomVertexComponent implements Component, Poolable {
  public l_2 polygon;

  public RandomVertexComponent(l_2 polygon) {
    this.polygon = polygon;
  }

  public Vector2 randomVertex() {
    float vertices[] = polygon.c();
    // Vertices are flat x, y pairs, so 8 floats give 4 vertices and a max of 3.
    int max = (vertices.length / 2) - 1;
    // Doubling the vertex number lands on its x entry.
    int randomIndex = MathUtils.q(0, max) * 2;
    float vX = vertices[randomIndex];
    float vY = vertices[randomIndex + 1];
    return new Vector2(vX, vY);
  }

  @Override
  public void reset() {
    polygon.e(0f, 0f);
  }

}
