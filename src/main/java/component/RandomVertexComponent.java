/*
 * Pooled wrapper around a polygon that returns one of its vertices, picked at random, as a new
 * vector; reset only moves the polygon to the origin.
 */
package component;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Polygon;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool.Poolable;

public class RandomVertexComponent implements Component, Poolable {
  public Polygon polygon;

  public RandomVertexComponent(Polygon polygon) {
    this.polygon = polygon;
  }

  public Vector2 randomVertex() {
    float vertices[] = polygon.getVertices();
    int max = (vertices.length / 2) - 1;
    // Vertices are flat x,y pairs: with 8 floats, max is 3, the inclusive pick is 0 to 3, and
    // doubling gives a start offset of 0, 2, 4 or 6.
    int randomIndex = MathUtils.random(0, max) * 2;
    float vX = vertices[randomIndex];
    float vY = vertices[randomIndex + 1];
    return new Vector2(vX, vY);
  }

  @Override
  public void reset() {
    polygon.setPosition(0f, 0f);
  }

}
