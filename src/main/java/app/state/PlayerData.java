/*
 * Holds the player's lasting state: score, credit, ship stats as Attribute objects, engine,
 * upgrades, cargo, current-level data and completion status by level key. The instance initializer
 * sets the starting values, so the default constructor always starts from them. Score and credit
 * gains are mirrored into currentPlayerLevelData, while the predicates and getters read the stats'
 * fullness and values.
 */
package app.state;

import java.util.Optional;

import cargo.CargoItem;

import engine.EngineType;

import game.core2.GameOptions;

import upgrade2.UpgradeType;

import com.badlogic.gdx.utils.Array;

import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@ToString
@Getter
@EqualsAndHashCode
public class PlayerData {
    public int score;
    public int credit;

    public Attribute<Float> statSpeed;
    public Attribute<Integer> statCargo;
    public Attribute<Integer> statHull;
    public Attribute<Float> statFuel;

    public Attribute<Float> statMiningTools;
    public Attribute<Float> statShield;
    public Attribute<Float> statScannerRange;
    public Attribute<Float> statMining;
    public EngineType engine;
    public Array<PlayerUpgradeData> upgrades;
    public CurrentPlayerLevelData currentPlayerLevelData;
    public Map<String, PlayerLevelData> levelStatus;
    public Array<CargoItem> cargoList;

    {
        levelStatus = new HashMap<>();
        score = 0;
        credit = 500;
        statCargo = new Attribute<>(0, 10, 0, Attribute.OP_ADD);
        statSpeed = new Attribute<>(0f, 4f, 0f, Attribute.OP_MULTIPLY);
        statMiningTools = new Attribute<>(800f, 800f, 0f, Attribute.OP_ADD);
        statHull = new Attribute<>(30, 30, 0, Attribute.OP_ADD);
        statFuel = new Attribute<>(100f, 100f, 0f, Attribute.OP_ADD);
        statScannerRange = new Attribute<>(GameOptions.maxSpeed, GameOptions.thrustPower, 0f, Attribute.OP_ADD);
        currentPlayerLevelData = new CurrentPlayerLevelData();
        statMining = new Attribute<>(1f, 1f, 0f, Attribute.OP_ADD);
        engine = EngineType.of("ENGINE0");
        statShield = new Attribute<>(0f, 0f, 0f, Attribute.OP_ADD);
        upgrades = new Array<>();
        cargoList = new Array<>();


    }

    public boolean isHullMaxed() {
        return getStatHull().isFull();
    }

    public boolean isMiningToolsMaxed() {
        return getStatMiningTools().isFull();
    }

    public boolean isFuelMaxed() {
        return getStatFuel().isFull();
    }

    /**
     * Always the negation of isHullMaxed.
     */
    public boolean canUpgradeHull() {
        return !getStatHull().isFull();
    }

    public boolean canUpgradeMiningTools() {
        return !getStatMiningTools().isFull();
    }

    public boolean isHullLow() {
        return getStatHull().isLow();
    }

    public boolean hasUpgrade(String id) {
        // Linear scan by id; the first match ends the search.
        for (var data : upgrades) {
            if (data.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasUpgradeFor(UpgradeType type) {
        return findUpgrade(type).isPresent();
    }

    public void addScore(int score) {
        this.score += score;
        // Also added to the current level's score, so that score can be reset without touching the
        // lifetime total.
        currentPlayerLevelData.levelScore += score;
    }

    public void spendCredit(int credit) {
        // Clamps at zero: 100 credits minus 150 leaves 0, not -50.
        this.credit = Math.max(this.credit - credit, 0);
    }

    public void setCargoList(Array<CargoItem> cargoList) {
        this.cargoList = cargoList;
        // Stores the array reference itself and sets statCargo to its size at this moment; later
        // changes to the array do not update the stat.
        statCargo.setValue(cargoList.size);
    }

    public void addCredit(int credits) {
        this.credit += credits;
        // Mirrored into the level's credits, as addScore does for score.
        currentPlayerLevelData.levelCredits += credits;
    }


    public void resetCargo() {
        // Only the stat is zeroed; cargoList keeps its items.
        getStatCargo().setValue(0);
    }

    public Optional<PlayerUpgradeData> findUpgrade(UpgradeType type) {

        for (var upgrade : upgrades) {
            // Types are compared by reference and the first matching upgrade is returned.
            if (upgrade.getType() == type) {
                return Optional.of(upgrade);

            }
        }
        return Optional.empty();
    }

    /**
     * Returns the same object as the Lombok getter getStatFuel.
     */
    public Attribute<Float> getFuel() {
        return statFuel;
    }

    public Attribute<Integer> getHull() {
        return statHull;
    }

    public Attribute<Float> getMiningTools() {
        return statMiningTools;
    }

    public float getFuelValue() {
        return getStatFuel().getValue();
    }

    public float getHullValue() {
        // The hull stat holds Integer values, so the result is widened to float.
        return getStatHull().getValue();
    }

    public float getMiningToolsValue() {
        return getStatMiningTools().getValue();
    }

    public float getMiningToolsMax() {
        return getStatMiningTools().getMax();
    }

    /**
     * Both sides are truncated before subtracting: value 25.7 and max 30 give 30 - 25 = 5, the
     * amount still missing.
     */
    public int remainingValue(Attribute<?> attribute) {
        return attribute.getMaxValue().intValue() - attribute.getValue().intValue();
    }

    public float getSpeed() {
        return statSpeed.getValue().floatValue();
    }
}
