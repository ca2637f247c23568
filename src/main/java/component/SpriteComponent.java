package component;

import com.badlogic.gdx.graphics.g2d.n_2;

import n1.Component;
import w2.Pool.Poolable;

public class SpriteComponent implements Component, Poolable {

  public n_2 region;
  public float rotation = 0;
  public float scale = 1;

  @Override
  public void reset() {
    // Clearing the region keeps a pooled sprite from holding a stale frame.
    this.region = null;
    this.rotation = 0;
    this.scale = 1;
  }

  public SpriteComponent(n_2 region) {
    this.region = region;
  }
}
