/*
 * Identifies a cell of a grid by x, y and z. equals and hashCode both use the grid's identity plus
 * those coordinates, so tiles naming the same cell of the same grid act as one key in hash
 * collections.
 */
package scene;

import t2.Vector3;

import app.math.BoundingBox;

import app.render2.h_2;

public class Tile {
  private static final BoundingBox scratch = new BoundingBox();

  public String name;
  public int x;
  public int y;
  public int z;
  public h_2 grid;
  public final Vector3 position = new Vector3();
  public final Vector3 offset = new Vector3();
  /**
   * Starts at -1 until updateHeight assigns a value.
   */
  public float height = -1f;

  public boolean sameCell(Tile tile) {
    // A null argument gives false, and grids must be the same object, not merely equal ones.
    return (tile == this || (tile != null && tile.grid == this.grid && tile.x == x && tile.y == y && tile.z == z));
  }

  public void updateHeight() {
    grid.K(scratch, y, z);
    scratch.c(position);
    scratch.d(offset).n(0.5f);
    height = offset.i();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null)
      return false;
    if (obj == this)
      return true;
    if (!(obj instanceof Tile))
      return false;
    return sameCell((Tile) obj);
  }

  /**
   * Built from what sameCell compares: the grid's identity and x, y, z.
   */
  @Override
  public int hashCode() {
    return ((System.identityHashCode(grid) * 31 + x) * 31 + y) * 31 + z;
  }
}
