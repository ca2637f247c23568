/*
 * Exercises the garage repair rules through RepairCalculator and UpgradeManager.purchaseUpgrade,
 * on the player of a new GameSession, who starts with 500 credits and a full fuel tank. Partial
 * items built by repair() carry their price directly, while the *_ALL items in the last two tests
 * take their price from calculateAmount before they are bought.
 */
package upgrade3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.garage.CostType;
import app.garage.RepairCalculator;
import app.garage.RepairData;
import app.garage.RepairType;
import app.state.PlayerData;
import session.GameSession;

/** The repairs tab's rules: the price of a full refill, what a partial one adds, and what is refused. */
public class RepairRulesTest {

    /**
     * JUnit creates a new instance for each test, so every test gets its own session, player and
     * manager.
     */
    private final GameSession session = new GameSession();
    private final PlayerData player = session.getPlayerData();
    private final UpgradeManager manager = new UpgradeManager(session);

    /**
     * Builds a FIXED-cost item whose price is exactly cost; the remaining arguments are the same
     * for every item built here.
     */
    private static RepairData repair(RepairType type, int cost) {
        return new RepairData(type, type.getLabel(), cost, CostType.FIXED, "icons/flash", 1, "", null);
    }

    @Test
    public void aFullRefillCostsTheMissingAmountTimesTheItemsRate() {
        // The rates follow from these numbers: fuel 60 of 100 leaves 40 missing at 1 credit each;
        // hull 10 of 30 leaves 20 missing at 3 each, giving 60; tools 300 of 800 leave 500 missing
        // at 0.1 each, giving 50.
        player.getStatFuel().setValue(60f);
        player.getStatHull().setValue(10);
        player.getStatMiningTools().setValue(300f);
        RepairCalculator calculator = new RepairCalculator();

        assertEquals(40, calculator.calculateAmount(RepairType.FUEL_ALL, player));
        assertEquals(60, calculator.calculateAmount(RepairType.HULL_ALL, player));
        assertEquals(50, calculator.calculateAmount(RepairType.MINING_TOOLS_ALL, player));
        // FUEL is a partial item, not an _ALL one, so calculateAmount gives 0 for it.
        assertEquals(0, calculator.calculateAmount(RepairType.FUEL, player));
    }

    @Test
    public void partialRefillsAddTenPercentAndStopAtTheMaximum() {
        player.getStatFuel().setValue(60f);
        player.getStatHull().setValue(10);
        player.getStatMiningTools().setValue(300f);

        // Each partial item adds 10% of the stat's maximum: fuel 60 to 70, hull 10 to 13, tools
        // 300 to 380. Each one charges its own fixed price, leaving 500 − 160 = 340 credits.
        assertTrue(manager.purchaseUpgrade(repair(RepairType.FUEL, 40)));
        assertTrue(manager.purchaseUpgrade(repair(RepairType.HULL, 50)));
        assertTrue(manager.purchaseUpgrade(repair(RepairType.MINING_TOOLS, 70)));
        assertEquals(70f, player.getFuelValue(), 1e-4f);
        assertEquals(13, player.getStatHull().getValue().intValue());
        assertEquals(380f, player.getMiningToolsValue(), 1e-4f);
        assertEquals(500 - 40 - 50 - 70, player.getCredit());

        // At 95, the 10% step would reach 105; the value stops at the maximum of 100, and the
        // purchase still returns true.
        player.getStatFuel().setValue(95f);
        assertTrue(manager.purchaseUpgrade(repair(RepairType.FUEL, 40)));
        assertEquals(100f, player.getFuelValue(), 0f);
    }

    @Test
    public void aFullStatOrTooFewCreditsIsRefusedAndCostsNothing() {
        RepairData fuel = repair(RepairType.FUEL, 40);
        // The new session's fuel is already full, so the item counts as maxed and the purchase is
        // refused without charging.
        assertTrue(manager.isMaxed(fuel));
        assertFalse(manager.purchaseUpgrade(fuel));
        assertEquals(500, player.getCredit());

        // Spending 460 leaves 40 credits, which is below the hull item's 50. The purchase is
        // refused even though the hull is empty, and neither hull nor credits change.
        player.getStatHull().setValue(0);
        player.spendCredit(460);
        RepairData hull = repair(RepairType.HULL, 50);
        assertFalse(manager.isMaxed(hull));
        assertFalse(manager.purchaseUpgrade(hull));
        assertEquals(0, player.getStatHull().getValue().intValue());
        assertEquals(40, player.getCredit());
    }

    @Test
    public void theCreditsItemAddsItsCredits() {
        // HACK_CREDITS is never maxed and adds 100000 credits at a price of 0: 500 becomes 100500.
        RepairData credits = repair(RepairType.HACK_CREDITS, 0);
        assertFalse(manager.isMaxed(credits));
        assertTrue(manager.purchaseUpgrade(credits));
        assertEquals(100500, player.getCredit());
    }

    @Test
    public void aFullRefuelFillsATankBelowOneHundred() {
        // With a maximum of 40, the full refuel fills the tank to 40 rather than 100.
        // calculateAmount charges 30 for the 30 missing units, and the purchase deducts exactly
        // that.
        player.getStatFuel().setMaxValue(40f);
        player.getStatFuel().setValue(10f);
        RepairData fuel = repair(RepairType.FUEL_ALL, new RepairCalculator().calculateAmount(RepairType.FUEL_ALL, player));

        assertTrue(manager.purchaseUpgrade(fuel));
        assertEquals(40f, player.getFuelValue(), 0f);
        assertEquals(500 - 30, player.getCredit());
    }

    @Test
    public void aFullMiningToolsRestoreFillsUsedUpTools() {
        player.getStatMiningTools().setValue(0f);
        RepairData tools = repair(RepairType.MINING_TOOLS_ALL, new RepairCalculator().calculateAmount(RepairType.MINING_TOOLS_ALL, player));

        assertTrue(manager.purchaseUpgrade(tools));
        assertEquals(800f, player.getMiningToolsValue(), 0f);
        assertEquals(500 - 80, player.getCredit());
    }
}
