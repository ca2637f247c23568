/*
 * Rebuilds the player's stats from scratch. initPlayer sets the engine to ENGINE0 and resets the
 * base values of seven stats. It then creates and applies an Upgrade for every stored upgrade
 * record, and finally recalculates all eight stat modifiers. The order matters: bases are reset
 * before upgrades are applied, so calling initPlayer again does not stack earlier upgrade effects.
 * Recalculation comes last, so the modifiers see the applied upgrades. UpgradeShop calls
 * initPlayer after each purchase and refund.
 */
package upgrade;

import upgrades.Upgrade;
import upgrades.UpgradeFactory;

import app.state.PlayerData;
import app.state.PlayerUpgradeData;

import engine.EngineType;

import game.core2.GameOptions;

import game.util.GameLog;

public class UpgradeSetup {


    /** Recalculate all stats modifiers **/
    private void adjustUpgrades(PlayerData player) {
        GameLog.log("Upgrades adjustment started");
        player.getStatHull().recalculate();
        player.getStatSpeed().recalculate();
        player.getStatCargo().recalculate();
        player.getStatFuel().recalculate();
        player.getStatMining().recalculate();
        player.getStatMiningTools().recalculate();
        player.getStatScannerRange().recalculate();
        player.getStatShield().recalculate();

        GameLog.log("Upgrades adjusted completed");
    }


    /**
     * Apply one upgrade basic stats / Should not be calculating modifiers.
     * Called by {@link UpgradeApplier} for each stored upgrade.
     **/
    public static void applyUpgrade(PlayerData player, PlayerUpgradeData upgrade) {
        applyOne(player, upgrade);
    }

    /** Apply all the upgrade base stats - Tools, Ship Hull, cargo size etc... **/
    private void applyPending(PlayerData player) {
       // Upgrades are applied in the collection's own iteration order.
       player.getUpgrades().forEach(new UpgradeApplier(player));
    }


    private static void applyOne(PlayerData player, PlayerUpgradeData upgradeData) {
        // A fresh Upgrade is built from the stored type and id on every call, so the record keeps
        // no applied state.
        Upgrade upgrade = UpgradeFactory.create(upgradeData.getType(), upgradeData.getId());
        GameLog.log("Upgrade: " + upgrade.getClass().getSimpleName());
        upgrade.apply(player);
    }

    private void setBaseStats(PlayerData player) {
        // reset modified values
        player.getStatCargo().getBase().setValue(10);
        player.getStatSpeed().getBase().setValue(4f);
        player.getStatFuel().getBase().setValue(100f);
        player.getStatHull().getBase().setValue(30);
        // The scanner range base is taken from GameOptions.maxSpeed.
        player.getStatScannerRange().getBase().setValue(GameOptions.maxSpeed);
        player.getStatMining().getBase().setValue(1f);
        player.getStatShield().getBase().setValue(0f);
    }

    /** Init Player Data upgrades system. */
    public void initPlayer(PlayerData player) {
        player.engine = EngineType.of("ENGINE0");
        setBaseStats(player);
        applyPending(player);
        adjustUpgrades(player);
    }

}
