package app.particles;

import com.badlogic.gdx.audio.Music;
import com.badlogic.ashley.core.Component;

/**
 * Holds a minimum and a maximum ShipState plus a delay. The states start null.
 */
public class RangeAction implements Component {
    public Music minValue;
    public Music maxValue;
    public float delay;
}
