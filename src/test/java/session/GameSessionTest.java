/*
 * Exercises GameSession directly, without the headless game: fuel and hull depletion as reported
 * by UiText, refills bought through UpgradeManager, and which level ids are locked. JUnit builds a
 * new test instance per method, so each test starts from a fresh session.
 */
package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.garage.CostType;
import app.garage.RepairData;
import app.garage.RepairType;
import app.level.LevelState;
import app.state.PlayerLevelData;
import game.core2.UiText;
import level.LevelManager;
import upgrade3.UpgradeManager;

/** Depletion of fuel and hull, the garage's refills lifting it, and the level locks. */
public class GameSessionTest {

    private final GameSession session = new GameSession();

    @Test
    public void flyingAndDamageDepleteTheShipAndTheGarageRefillsIt() {
        assertFalse(session.isDepleted());
        // Updating by 990 leaves exactly one unit of fuel, and 10 more empties it.
        session.update(990f);
        assertEquals(1f, session.getPlayerData().getFuelValue(), 1e-4f);
        assertFalse(session.isFuelEmpty());
        session.update(10f);
        assertTrue(session.isFuelEmpty());
        assertTrue(session.isDepleted());
        // describeDepletion lists fuel, then hull, joined by ", ", and gives an empty string when
        // nothing is depleted.
        assertEquals("No Fuel left", UiText.describeDepletion(session));
        session.getPlayerData().getStatHull().setValue(0);
        assertEquals("No Fuel left, No Hull left", UiText.describeDepletion(session));

        UpgradeManager garage = new UpgradeManager(session);
        // FUEL_ALL refills only fuel, so the hull stays empty until HULL_ALL is bought. Both
        // purchases are paid from the player's credit, which ends at 310.
        garage.purchaseUpgrade(new RepairData(RepairType.FUEL_ALL, "Fuel", 100, CostType.VARIABLE, "", 1, "", null));
        assertTrue(session.isHullEmpty());
        garage.purchaseUpgrade(new RepairData(RepairType.HULL_ALL, "Hull", 90, CostType.VARIABLE, "", 1, "", null));
        assertFalse(session.isDepleted());
        assertEquals("", UiText.describeDepletion(session));
        assertEquals(310, session.getPlayerData().getCredit());
    }

    @Test
    public void aLevelOpensOnceTheOneBeforeIsCompleted() {
        assertFalse(session.isLocked(1));
        assertTrue(session.isLocked(2));
        // Level 2 opens only when level 1's status entry, keyed by the string "1", records
        // completion; an entry holding false keeps it locked.
        session.getPlayerData().getLevelStatus().put("1", new PlayerLevelData(false));
        assertTrue(session.isLocked(2));
        session.getPlayerData().getLevelStatus().put("1", new PlayerLevelData(true));
        assertFalse(session.isLocked(2));
        assertTrue(session.isLocked(3));
        // The catalogue entry at index 1 counts as completed through its LevelState alone, with no
        // status entry, and that opens level 3.
        LevelManager.levels.get(1).setLevelState(LevelState.LEVEL_COMPLETED);
        assertFalse(session.isLocked(3));
    }
}
