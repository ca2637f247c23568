/*
 * Pooled component carrying one integer index, where -1 is both the no-argument default and the
 * value that reset restores.
 */
package component;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool.Poolable;

public class IndexComponent implements Component, Poolable {
  public int index;

  @Override
  public void reset() {
    index = -1;

  }

  public IndexComponent(int index) {
    this.index = index;
  }

  public IndexComponent() {
    this.index = -1;
  }
}
