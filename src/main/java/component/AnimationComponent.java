/*
 * Tracks which atlas frame of a sequence is current and mirrors it into an owned SpriteComponent.
 */
package component;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Array;

public class AnimationComponent implements Component {

  public Array<TextureAtlas.AtlasRegion> frames;
  public int frameIndex;
  public SpriteComponent sprite;

  public TextureAtlas.AtlasRegion getCurrentFrame() {
    return frames.get(frameIndex);
  }

  public void setFrameIndex(int index) {
    // Any index not below the frame count falls back to 0, so with 4 frames, setting 4 shows frame
    // 0.
    if (frames.size > index) {
      this.frameIndex = index;
    } else {
      this.frameIndex = 0;
    }

    sprite.region = getCurrentFrame();
  }

  public AnimationComponent(Array<TextureAtlas.AtlasRegion> frames) {
    this.frames = frames;
    this.frameIndex = 0;
    this.sprite = new SpriteComponent(frames.get(0));
  }
}
