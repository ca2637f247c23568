/*
 * Applies shop repairs and upgrades to the session's player data and charges credits for them.
 * purchaseUpgrade clears the message and checks affordability with the session, then
 * applyAndCharge runs applyUpgrade and spends the cost only when it succeeded. Each stat helper
 * raises a stat by a percentage of its maximum and refuses, recording a reason in message, when
 * the stat is already full. isMaxed answers the same fullness question for each upgrade type.
 */
package upgrade3;

import app.garage.RepairData;

import app.state.Attribute;
import app.state.PlayerData;

import session.GameSession;

/**
 * Applies repair/upgrade to a game
 */
public class UpgradeManager {
    /**
     * Holds the reason the last purchase failed; an empty string means no reason was recorded.
     */
    private String message = "";
    private final GameSession session;

    public UpgradeManager(GameSession session) {
        this.session = session;
    }

    private boolean upgradeHull(int percent) {
        Attribute<Integer> hull = getPlayer().getStatHull();
        if (hull.isFull()) {
            message = "Already at max hull";
            return false;
        }
        // Integer math truncates: 25 percent of a maximum of 90 gives 2250/100 = 22.
        int value = percent * hull.getMaxValue() / 100;
        hull.increase(value);
        return true;
    }

    private boolean upgradeMiningTools(float percent) {
        if (getPlayer().isMiningToolsMaxed()) {
            message = "Already at max mining tools";
            return false;
        }
        float value = percent * getPlayer().getMiningToolsMax() / 100;
        getPlayer().getStatMiningTools().increase(value);
        return true;
    }

    /**
     * Applies the upgrade and subtracts the cost of the upgrade from credits
     * 
     * @param upgrade
     *            an upgrade
     * @return true on success
     */
    private boolean applyAndCharge(RepairData upgrade) {
        // Credits are spent only after the upgrade applied, so refusing a full stat costs nothing.
        if (applyUpgrade(upgrade)) {
            session.spendCredits(upgrade.getCost());
            return true;
        }
        else if (message.isEmpty()) {
            message = "Upgrade not applied";
        }
        return false;
    }

    public boolean upgradeFuel(float percent) {
        Attribute<Float> fuel = getPlayer().getStatFuel();
        if (fuel.isFull()) {
            message = "Already at max fuel";
            return false;
        }

        float delta = percent * fuel.getMaxValue() / 100;
        fuel.increase(delta);
        return true;
    }

    /**
     * Purchases and applies a repair
     *
     * @param upgrade
     *            an upgrade
     * @return true on success
     */
    public boolean purchaseUpgrade(RepairData upgrade) {
        boolean purchased = false;
        // Cleared first so a reason from an earlier call does not carry over and stop
        // applyAndCharge from setting its fallback.
        message = "";
        // A null upgrade returns false and leaves message empty.
        if (upgrade == null) {
            return false;
        }
        if (session.canAfford(upgrade.getCost())) {
            purchased = applyAndCharge(upgrade);
        }
        else {
            message = "Not enough credits for upgrade";
        }
        return purchased;
    }

    public boolean applyUpgrade(final RepairData upgrade) {
        boolean applied = false;
        switch (upgrade.getType()) {
            case FUEL:
                // The tier price is passed as the percentage of maximum to add.
                applied = upgradeFuel(upgrade.getTierPrice());
                break;
            case FUEL_ALL:
                // 100 percent of the maximum fills the tank, whatever the maximum.
                applied = upgradeFuel(100);
                break;
            case HULL:
                applied = upgradeHull(upgrade.getTierPrice());
                break;
            case HULL_ALL:
                // 1000 percent gives 1000*max/100, ten times the maximum hull.
                applied = upgradeHull(1000);
                break;
            case MINING_TOOLS:
                applied = upgradeMiningTools(upgrade.getTierPrice());
                break;
            case MINING_TOOLS_ALL:
                applied = upgradeMiningTools(100);
                break;
            case HACK_CREDITS:
                // No fullness check applies here, so this case always succeeds, and when purchased
                // its cost is still charged.
                getPlayer().addCredit(100000);
                applied = true;
                break;
            default:
                // Any other type returns false, and applyAndCharge then records "Upgrade not
                // applied".
                applied = false;
                break;
        }
        return applied;
    }

    public PlayerData getPlayer() {
        return session.getPlayerData();
    }

    public boolean isMaxed(final RepairData upgrade) {
        // Starts true, so any type not listed in the switch reports as maxed.
        boolean isMaxed = true;
        switch (upgrade.getType()) {
            case FUEL:
            case FUEL_ALL:
                isMaxed = getPlayer().isFuelMaxed();
                break;
            case HULL:
            case HULL_ALL:
                isMaxed = getPlayer().isHullMaxed();
                break;
            case MINING_TOOLS:
            case MINING_TOOLS_ALL:
                isMaxed = getPlayer().isMiningToolsMaxed();
                break;
            case HACK_CREDITS:
                // cheat button is always present
                isMaxed = false;
                break;
        }
        return isMaxed;
    }

}
