/*
 * Adapts UpgradeSetup.applyUpgrade to a raw Consumer so the player's upgrade collection can be
 * walked with forEach, applying each element to the bound player.
 */
package upgrade;

import java.util.function.Consumer;

import app.state.PlayerData;
import app.state.PlayerUpgradeData;

/** Applies each stored upgrade to the player. */
public final class UpgradeApplier implements Consumer {
    public final PlayerData player;

    public UpgradeApplier(PlayerData player) {
        this.player = player;
    }

    @Override
    public final void accept(Object object) {
        // Elements are cast to PlayerUpgradeData, so any other element type throws
        // ClassCastException.
        UpgradeSetup.applyUpgrade(this.player, (PlayerUpgradeData) object);
    }
}
