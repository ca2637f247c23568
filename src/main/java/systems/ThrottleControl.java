/*
 * Computes scaled speed values from the player's engine factors and passes them to
 * GameManager.tick. Neither method writes the result back into the VelocityComponent.
 */
package systems;

import component.VelocityComponent;
import game.core2.GameManager;

/**
 * Applies throttle and brake factors to the ship's speed.
 */
public class ThrottleControl {

    public static void applyThrottle(VelocityComponent velocityComponent) {
        float spin = velocityComponent.spin;
        GameManager instance = GameManager.instance;
        float sp = instance.getSession().getPlayer().getStatSpeed().getMaxValue();
        // Exact float comparison: the throttle step is skipped only when spin equals the maximum
        // exactly, so a spin above the maximum is still scaled.
        if (spin != sp) {
            float mul = instance.getSession().getPlayer().getEngine().getAccelerationFactor();
            // Spin 2 with an acceleration factor of 1.5 sends 3 to tick.
            float nextSpin = velocityComponent.spin * mul;
            instance.tick(nextSpin);
        }
    }

    public static void applyBrake(VelocityComponent velocityComponent) {
        GameManager instance = GameManager.instance;
        float mul = instance.getSession().getPlayer().getEngine().getBrakeFactor();
        // Unlike applyThrottle, the brake always applies, with no limit check.
        float nextSpin = velocityComponent.spin * mul;
        instance.tick(nextSpin);
    }
}
