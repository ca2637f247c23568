/*
 * Sets ShipComponent.heat to 1. A repeated hit restarts the flash rather than adding to it.
 */
package systems;

import ship.ShipComponent;

/**
 * Called when the miner is hit or bounced.
 */
public class HitHandler {

    /**
     * Full heat starts the ship's flash, which FlashSystem fades out.
     */
    public static void onHit(ShipComponent ship) {
        ship.heat = 1;
    }
}
