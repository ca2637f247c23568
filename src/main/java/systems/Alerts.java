/*
 * A static hook that attaches an ALERT ParticleSpawner to the ship's body when cargo is stolen.
 */
package systems;

import anim.AnimationType;
import app.particles.ParticleSpawner;
import ship.ShipComponent;

/**
 * Alerts the player to attacks on the ship.
 */
public class Alerts {

    /**
     * Plays the alert sound on the ship body after a pirate stole cargo.
     */
    public static void shipRaided(ShipComponent ship) {
        ship.body.add(new ParticleSpawner(AnimationType.ALERT));
    }
}
