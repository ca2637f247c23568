package app.particles;

import app.state2.ShipState;
import entity.Particle;

/**
 * Holds a minimum and a maximum ShipState plus a delay. The states start null.
 */
public class RangeAction implements Particle {
    public ShipState minValue;
    public ShipState maxValue;
    public float delay;
}
