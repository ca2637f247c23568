package component;

import com.badlogic.gdx.graphics.g2d.m_2;

import n1.Component;
import w2.Array;

public class AnimationComponent implements Component {

  public Array<m_2.a_2> frames;
  public int frameIndex;
  public SpriteComponent sprite;

  public m_2.a_2 getCurrentFrame() {
    return frames.j(frameIndex);
  }

  public void setFrameIndex(int index) {
    // An index at or past size falls back to frame 0; negative indexes are not clamped.
    if (frames.size > index) {
      this.frameIndex = index;
    } else {
      this.frameIndex = 0;
    }

    sprite.region = getCurrentFrame();
  }

  public AnimationComponent(Array<m_2.a_2> frames) {
    this.frames = frames;
    this.frameIndex = 0;
    // frames must hold at least one entry, since the sprite starts on frame 0.
    this.sprite = new SpriteComponent(frames.j(0));
  }
}
