/*
 * Buys and refunds upgrades for the session's player. purchase clears the last message and rejects
 * null. It checks credits against the upgrade's getPriceBase, then wraps the player and upgrade in
 * a DTO for performPurchase. performPurchase appends an upgrade record, rebuilds all stats through
 * initPlayer and spends getBasePrice. The DTO's message becomes the shop message. refund removes a
 * matching record, rebuilds the stats and returns half the base price.
 */
package upgrade;

import session.GameSession;

import upgrade2.UpgradeData;
import upgrade2.UpgradeDTO;

import app.state.PlayerData;
import app.state.PlayerUpgradeData;

import game.util.GameLog;

public class UpgradeShop {
    private final GameSession gameState;
    private final UpgradeSetup setup;
    private String message = "";

    public UpgradeShop(GameSession gameState) {
        this.gameState = gameState;
        setup = new UpgradeSetup();
    }

    /// try to purchase upgade if enough credits
    public boolean purchase(UpgradeData upgrade) {
        // Clearing first means getMessage reports only this call's outcome; a null upgrade returns
        // with an empty message.
        message = "";
        boolean success = false;

        if (upgrade == null) return false;

        if (!gameState.hasCredits(upgrade.getPriceBase())) {
            message = "Not enough credits for upgrade";
        } else {
            final UpgradeDTO op = new UpgradeDTO(gameState.getPlayerData(), upgrade);
            success = performPurchase(op);
            message = op.getMessage();
        }

        return success;
    }

    protected boolean performPurchase(UpgradeDTO dto) {
        GameLog.log("TODO: Check if player can buy this upgrade.");

        final PlayerData player = dto.getPlayerData();
        player.getUpgrades().add(PlayerUpgradeData.fromDefinition(dto.getUpgrade()));

        // The rebuild runs after the add, so the new record is already counted when the stats are
        // recomputed.
        setup.initPlayer(gameState.getPlayerData()); // is important to clear modifiers when apply new player data.
        player.spendCredit(dto.getUpgrade().getBasePrice());

        // Success is reported only when the DTO carries no message.
        return dto.hasNoMessage();
    }

    public String getMessage() {
        return message;
    }


    public boolean refund(UpgradeData upgrade) {
        final UpgradeDTO dto = new UpgradeDTO(gameState.getPlayerData(), upgrade);

        final PlayerData player = dto.getPlayerData();
        // With identity set to false, the first element equal to a freshly built record is
        // removed, so the match rests on PlayerUpgradeData.equals.
        player.getUpgrades().removeValue(PlayerUpgradeData.fromDefinition(dto.getUpgrade()), false);

        setup.initPlayer(gameState.getPlayerData());
        // The refund is half the base price; for example, a price of 100 returns 50.
        dto.getPlayerData().addCredit(dto.getUpgrade().getBasePrice() / 2);

        return true;
    }
}
