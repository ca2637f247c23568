/*
 * Settles a ship's cargo into the game state when it docks. collectCrystals counts the crystal
 * items and subtracts them from the player-data inventory. It then records the cargo in the level
 * data, and completes the level once the level's crystal count is zero or below. Finally it
 * credits the player. completeDocking always completes the level and sets the base mission
 * credits. Both end with finishCollecting, which must run last because the earlier steps read the
 * ship's item list that it clears.
 */
package systems;

import com.badlogic.gdx.utils.Array;

import app.level.LevelState;
import app.state.CurrentPlayerLevelData;
import cargo.CargoItem;
import game.core2.GameManager;
import game.core2.GameOptions;
import game.util.GameLog;
import game2.DockableShip;
import game2.ResourceType;
import java.util.stream.Stream;
import ship.ShipComponent;

public class CrystalCollector {

    /**
     * Public entry point used by CrystalFilter to test one cargo item.
     */
    public static boolean isCrystal(CargoItem item) {
        return matchesCrystal(item);
    }

    /**
     * Resets the player's cargo stat and empties the ship's item list.
     */
    private static void finishCollecting(ShipComponent onCrystals) {
        GameManager.instance.getSession().getPlayer().resetCargo();
        onCrystals.items.clear();
    }

    public static void collectCrystals(ShipComponent inShip, DockableShip s2) {
        deductCrystals(inShip.items);
        GameManager instance = GameManager.instance;
        CurrentPlayerLevelData data = instance.getShip();
        data.addCargo(inShip.items);
        // Reads the level's inventory, not the player-data inventory that deductCrystals updates.
        int crystals = instance.getSession().getLevel().getInventory().get("crystal");
        if (crystals <= 0) {
            instance.getSession().getLevel().setLevelState(LevelState.LEVEL_COMPLETED);
            data.setLevelMissionCredits(GameOptions.CreditsPrefs.missionCredits);
        }
        // Credits one amount per recorded cargo unit, plus whatever mission credits the level data
        // holds, including a value set earlier.
        instance.getSession().getPlayer().addCredit(data.totalCargoCount());
        instance.getSession().getPlayer().addCredit(data.getLevelMissionCredits());
        finishCollecting(inShip);
    }

    /**
     * Unlike collectCrystals, this neither deducts crystals nor adds credits to the player.
     */
    public static void completeDocking(ShipComponent inShip, DockableShip s2) {
        s2.setDockState(DockableShip.DockState.DOCKING);
        GameManager instance = GameManager.instance;
        instance.getSession().getLevel().setLevelState(LevelState.LEVEL_COMPLETED);
        CurrentPlayerLevelData data = instance.getShip();
        data.addCargo(inShip.items);
        data.setLevelMissionCredits(GameOptions.CreditsPrefs.baseCredits);
        finishCollecting(inShip);
    }

    /**
     * Each crystal counts 1 through unitWeight, so the result is the number of crystal items:
     * crystal, ore, crystal gives 2.
     */
    static int countCrystals(Array<CargoItem> onCrystals) {
        return Stream.of(onCrystals.toArray(CargoItem.class))
                .filter(new CrystalFilter())
                .mapToInt(CrystalCollector::unitWeight)
                .sum();
    }

    private static boolean matchesCrystal(CargoItem item) {
        return item.getType().equals(ResourceType.CRYSTAL);
    }

    private static int unitWeight(CargoItem item) {
        return 1;
    }

    /**
     * The remaining value is not clamped: holding 5 and carrying 2 stores 3, and carrying more
     * than held stores a negative count.
     */
    private static void deductCrystals(Array<CargoItem> onCrystals) {
        int used = countCrystals(onCrystals);
        GameManager manager = GameManager.instance;
        int crystalRemaining = manager.getPlayerData().getInventory().get("crystal") - used;
        manager.getPlayerData().getInventory().put("crystal", crystalRemaining);
        GameLog.log("Crystals left: " + crystalRemaining);
    }
}
