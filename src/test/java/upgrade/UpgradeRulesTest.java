/*
 * Checks, for every definition loaded from UpgradeData.json, the stats a new player ends up with
 * when that upgrade is its only one. It also checks that UpgradeShop refuses an upgrade priced one
 * credit above the player's balance and accepts one priced exactly at it. The headless application
 * is started once for the whole class, and the definitions are loaded and applied inside
 * Headless.exec. Stats are flattened to one string per id, so a single map comparison covers every
 * upgrade.
 */
package upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import org.junit.BeforeClass;
import org.junit.Test;

import app.data.DefinitionLoader;
import app.state.PlayerData;
import app.state.PlayerUpgradeData;
import harness.Headless;
import session.GameSession;
import upgrade2.UpgradeData;

/** What each upgrade of UpgradeData.json does to the player's stats, and the shop's credits check. */
public class UpgradeRulesTest {

    @BeforeClass
    public static void startApp() {
        Headless.start();
    }

    /**
     * Shield prints value and maximum, because the expected strings require a shield upgrade to
     * set both; the other stats print only their maximum.
     */
    private static String stats(PlayerData p) {
        return "hull " + p.getStatHull().getMaxValue() + ", speed " + p.getStatSpeed().getMaxValue()
                + ", cargo " + p.getStatCargo().getMaxValue() + ", mining " + p.getStatMining().getMaxValue()
                + ", scanner " + p.getStatScannerRange().getMaxValue()
                + ", shield " + p.getStatShield().getValue() + "/" + p.getStatShield().getMaxValue();
    }

    @Test
    public void everyDefinedUpgradeHasItsEffect() {
        // Both sides are TreeMaps, so a failure message lists the two maps in the same id order;
        // equality alone would hold for any Map.
        Map<String, String> expected = new TreeMap<>();
        // POD1's line is the base the others depart from: ARMOUR2 adds 20 hull but costs 0.8
        // speed, each CARGO tier adds 10 cargo for 0.2 speed, each ENGINE tier adds 0.8 speed,
        // each SCANNER tier adds 2 range, and each SHIELD tier adds one full shield point.
        expected.put("ARMOUR1", "hull 40, speed 4.0, cargo 10, mining 1.0, scanner 4.0, shield 0.0/0.0");
        expected.put("ARMOUR2", "hull 50, speed 3.2, cargo 10, mining 1.0, scanner 4.0, shield 0.0/0.0");
        expected.put("CARGO1", "hull 30, speed 3.8, cargo 20, mining 1.0, scanner 4.0, shield 0.0/0.0");
        expected.put("CARGO2", "hull 30, speed 3.6, cargo 30, mining 1.0, scanner 4.0, shield 0.0/0.0");
        expected.put("ENGINE1", "hull 30, speed 4.8, cargo 10, mining 1.0, scanner 4.0, shield 0.0/0.0");
        expected.put("ENGINE2", "hull 30, speed 5.6, cargo 10, mining 1.0, scanner 4.0, shield 0.0/0.0");
        expected.put("MINING1", "hull 30, speed 4.0, cargo 10, mining 2.0, scanner 4.0, shield 0.0/0.0");
        expected.put("POD1", "hull 30, speed 4.0, cargo 10, mining 1.0, scanner 4.0, shield 0.0/0.0");
        expected.put("SCANNER1", "hull 30, speed 4.0, cargo 10, mining 1.0, scanner 6.0, shield 0.0/0.0");
        expected.put("SCANNER2", "hull 30, speed 4.0, cargo 10, mining 1.0, scanner 8.0, shield 0.0/0.0");
        expected.put("SHIELD1", "hull 30, speed 4.0, cargo 10, mining 1.0, scanner 4.0, shield 1.0/1.0");
        expected.put("SHIELD2", "hull 30, speed 4.0, cargo 10, mining 1.0, scanner 4.0, shield 2.0/2.0");
        expected.put("SHIELD3", "hull 30, speed 4.0, cargo 10, mining 1.0, scanner 4.0, shield 3.0/3.0");

        Map<String, String> actual = new TreeMap<>();
        Headless.exec(() -> {
            // Each definition gets a new PlayerData, so every row shows one upgrade alone; a
            // definition added to the JSON without a row here makes the maps differ.
            for (UpgradeData data : DefinitionLoader.loadDefinitions("UpgradeData.json")) {
                PlayerData player = new PlayerData();
                player.getUpgrades().add(PlayerUpgradeData.fromDefinition(data));
                // The upgrade goes into the list before initPlayer runs, because the expected
                // stats are what initPlayer derives from that list.
                new UpgradeSetup().initPlayer(player);
                actual.put(data.getId(), stats(player));
            }
        });
        assertEquals(expected, actual);
    }

    @Test
    public void anUpgradeBeyondTheCreditsIsNotBought() {
        GameSession session = new GameSession();
        UpgradeShop shop = new UpgradeShop(session);
        // This is a bare definition with only an id, a type and a price, tested against the new
        // session's 500 starting credits.
        UpgradeData shield = new UpgradeData();
        shield.setId("SHIELD3");
        shield.setType(upgrade2.UpgradeType.SHIELD);
        shield.setPriceBase(501);

        // 501 is one credit over the balance: purchase returns false and sets the message, and
        // credits and upgrades stay untouched.
        assertFalse(shop.purchase(shield));
        assertEquals("Not enough credits for upgrade", shop.getMessage());
        assertEquals(500, session.getPlayerData().getCredit());
        assertFalse(session.getPlayerData().hasUpgrade("SHIELD3"));

        // A price equal to the balance passes the check, and the balance drops to 0.
        shield.setPriceBase(500);
        assertTrue(shop.purchase(shield));
        assertEquals(0, session.getPlayerData().getCredit());
    }
}
