package app.particles;

import com.badlogic.gdx.audio.Music;
import com.badlogic.ashley.core.Component;

/**
 * Holds a minimum and a maximum Music plus a delay. Both start null.
 */
public class RangeAction implements Component {
    public Music minValue;
    public Music maxValue;
    public float delay;
}
