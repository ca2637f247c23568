/*
 * Runs the garage's buy, sell and refuel actions through GameManager.instance and checks each one
 * against the live player and the saved copy from PlayerDataStore. The @Before reset gives every
 * test a new player; the arithmetic below shows it starts with 500 credits. All the work runs
 * inside Headless.exec, and saving happens as part of each successful transaction.
 */
package game.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.data.DefinitionLoader;
import app.data.PlayerDataStore;
import app.garage.RepairCalculator;
import app.garage.RepairCatalog;
import app.garage.RepairData;
import app.garage.RepairType;
import app.state.PlayerData;
import cargo.CargoItem;
import com.badlogic.gdx.utils.Array;
import harness.Headless;
import upgrade2.UpgradeData;

/** The garage's jobs through GameManager: buy, sell, refill, and the saved player coming back. */
public class GameManagerGarageTest {

    /**
     * This is the shared singleton, so state from one test carries into the next unless newPlayer
     * resets it.
     */
    private final GameManager gm = GameManager.instance;

    @BeforeClass
    public static void startApp() {
        Headless.start();
    }

    @Before
    public void newPlayer() {
        Headless.exec(() -> PlayerDataStore.reset());
    }

    private static UpgradeData definition(String id) {
        // The definitions are loaded from the JSON again on every lookup. An id that is not found
        // makes the test fail.
        for (UpgradeData data : DefinitionLoader.loadDefinitions("UpgradeData.json")) {
            if (data.getId().equals(id)) return data;
        }
        throw new AssertionError("no definition " + id);
    }

    private static RepairData repair(RepairType type) {
        for (RepairData data : RepairCatalog.getRepairs()) {
            if (data.getType() == type) return data;
        }
        throw new AssertionError("no repair " + type);
    }

    private PlayerData player() {
        return gm.getSession().getPlayerData();
    }

    @Test
    public void buyingSpendsTheCreditsAppliesTheUpgradeAndSavesIt() {
        Headless.exec(() -> {
            // 500 starting credits + 1000 = 1500, and SHIELD2 costs 600.
            gm.addCredits(1000);
            assertTrue(gm.tryPurchaseUpgrade(definition("SHIELD2")));

            assertEquals(1500 - 600, player().getCredit());
            assertTrue(player().hasUpgrade("SHIELD2"));
            assertEquals(2f, player().getStatShield().getMaxValue(), 0f);

            // Reading back from the store shows the purchase was saved as well as applied.
            PlayerData saved = PlayerDataStore.load();
            assertEquals(900, saved.getCredit());
            assertTrue(saved.hasUpgrade("SHIELD2"));
        });
    }

    @Test
    public void sellingRefundsHalfThePriceAndRemovesTheUpgradeWithItsEffect() {
        Headless.exec(() -> {
            UpgradeData armour = definition("ARMOUR1");
            gm.tryPurchaseUpgrade(armour);
            // Buying ARMOUR1 raises the hull maximum from 30 to 40.
            assertEquals(40, player().getStatHull().getMaxValue().intValue());

            // Calling buyUpgrade with an upgrade the player already owns sells it back.
            assertTrue(gm.buyUpgrade(armour));

            assertFalse(player().hasUpgrade("ARMOUR1"));
            // 500 - 200 for the purchase + 100 refund, which is half of the 200 price.
            assertEquals(500 - 200 + 100, player().getCredit());
            assertEquals(30, player().getStatHull().getMaxValue().intValue());
            assertFalse(PlayerDataStore.load().hasUpgrade("ARMOUR1"));
        });
    }

    @Test
    public void refillingFuelFillsTheTankAtTheShownPriceAndAFullTankIsRefused() {
        Headless.exec(() -> {
            // Running the session for 400 takes the full tank of 100 down to 60.
            gm.getSession().update(400f);
            assertEquals(60f, player().getFuelValue(), 0.001f);
            RepairData fuel = repair(RepairType.FUEL_ALL);
            // The cost is taken from RepairCalculator: the 40 units missing from the tank cost 40
            // credits.
            fuel.setCost(new RepairCalculator().calculateAmount(fuel.getType(), player()));
            assertEquals(40, fuel.getCost());

            assertFalse(gm.canAcceptMission(fuel));
            // The refill costs 40 and leaves 500 - 40 = 460 credits.
            assertTrue(gm.tryAcceptMission(fuel));
            assertEquals(100f, player().getFuelValue(), 0f);
            assertEquals(460, player().getCredit());
            assertFalse(gm.getSession().isFuelEmpty());

            assertTrue(gm.canAcceptMission(fuel));
            // A full tank is refused, and the saved credits stay at 460.
            assertFalse(gm.tryAcceptMission(fuel));
            assertEquals(460, PlayerDataStore.load().getCredit());
        });
    }

    @Test
    public void theSavedPlayerIsLoadedAtTheNextStart() {
        Headless.exec(() -> {
            player().getCurrentPlayerLevelData().addCargo(Array.with(CargoItem.crystal()));
            gm.tryPurchaseUpgrade(definition("CARGO1"));
            // Resetting the session drops the in-memory player; only the saved copy still has the
            // upgrade.
            gm.resetSession();
            assertFalse(player().hasUpgrade("CARGO1"));

            gm.loadPlayerData();

            assertTrue(player().hasUpgrade("CARGO1"));
            // 500 - 250 for CARGO1. The cargo maximum is 20, the speed maximum 3.8, and the
            // level's cargo count of 5 all come back from the saved data.
            assertEquals(250, player().getCredit());
            assertEquals(20, player().getStatCargo().getMaxValue().intValue());
            assertEquals(3.8f, player().getStatSpeed().getMaxValue(), 1e-5f);
            assertEquals(5, player().getCurrentPlayerLevelData().totalCargoCount());
        });
    }
}
