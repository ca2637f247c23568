/*
 * Tracks one level's progress: level number, credits, mission credits, score and cargo. addCargo
 * appends to both lists, while clearCurrentCargo empties only the current one, so the total list
 * keeps everything added until a reset. countByType sums amounts per ResourceType and feeds both
 * formatCargoCounts and totalCargoCount. resetLevel returns every field to its starting state,
 * while resetLevelProgress keeps the level number and mission credits.
 */
package app.state;

import cargo.CargoItem;

import game2.ResourceType;

import game.core2.UiText;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;

import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
public class CurrentPlayerLevelData {
    @Setter
    public int level = 1;
    public int levelCredits;
    @Setter
    private int levelMissionCredits;
    public int levelScore;
    /**
     * Current cargo can be cleared on its own; total cargo is emptied only by the two reset
     * methods.
     */
    Array<CargoItem> currentCargoList = new Array<>();
    Array<CargoItem> totalCargoList = new Array<>();


    public static Integer mergeCargoCount(CargoItem cargoType, ResourceType x, Integer y) {
        return computeCargoCount(cargoType, x, y);
    }

    private static Integer computeCargoCount(CargoItem cargoType, ResourceType x, Integer y) {
        // A null sum means the type has no entry yet: amounts 5 then 3 for one type give 5, then
        // 8.
        return y == null ? cargoType.getAmount() : y + cargoType.getAmount();
    }

    public void addCargo(Array<CargoItem> cargo) {
        totalCargoList.addAll(cargo);
        currentCargoList.addAll(cargo);
    }

    public void clearCurrentCargo() {
        currentCargoList.clear();
    }

    public Map<ResourceType, Integer> countByType(Array<CargoItem> items) {
        Map<ResourceType, Integer> sumByType = new HashMap<>();
        for (CargoItem item : items) {
            // compute passes the existing sum, or null on first sight, to the merger and stores
            // whatever it returns.
            sumByType.compute(item.getType(), new CargoCountMerger(item));
        }
        return sumByType;
    }

    public String formatCargoCounts(Array<CargoItem> cargoList) {
        StringBuilder text = new StringBuilder();
        Map<ResourceType, Integer> typeIntegerMap = countByType(cargoList);
        // HashMap iteration order is unspecified, so the lines appear in no fixed order.
        for (Map.Entry<ResourceType, Integer> item : typeIntegerMap.entrySet())
            text.append(item.getKey() + " " + UiText.formatThousands(item.getValue()) + "\n");
        return text.toString();
    }

    public int totalCargoCount() {
        // Counts the current cargo only, not the total list; items of amounts 5 and 3 give 8.
        Map<ResourceType, Integer> typeIntegerMap = countByType(getCurrentCargoList());
        int total = 0;
        for (Map.Entry<ResourceType, Integer> item : typeIntegerMap.entrySet())
            total += item.getValue();
        return total;
    }

    public void resetLevel() {
        levelScore = 0;
        levelCredits = 0;
        level = 1;
        levelMissionCredits = 0;
        totalCargoList.clear();
        currentCargoList.clear();
    }

    /**
     * Unlike resetLevel, leaves level and levelMissionCredits unchanged.
     */
    public void resetLevelProgress() {
        levelScore = 0;
        levelCredits = 0;
        totalCargoList.clear();
        currentCargoList.clear();
    }
}
