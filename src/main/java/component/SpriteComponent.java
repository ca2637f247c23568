/*
 * Pooled component pairing a texture region with a rotation and a scale; reset sets the region to
 * null, so a reused instance has no region until one is assigned.
 */
package component;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool.Poolable;

public class SpriteComponent implements Component, Poolable {

  public TextureRegion region;
  public float rotation = 0;
  public float scale = 1;

  @Override
  public void reset() {
    this.region = null;
    this.rotation = 0;
    this.scale = 1;
  }

  public SpriteComponent(TextureRegion region) {
    this.region = region;
  }
}
