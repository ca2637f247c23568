/*
 * Holds one PlayerData and a running flag, answers questions about credits, fuel, hull and level
 * locks from it, and writes changes back into it. getCurrentLevel finds the level through
 * LevelManager using the player's current level data. save records a completed level in the level
 * status, then hands the whole PlayerData to PlayerDataStore. reset and restore swap in a
 * different PlayerData and mark the session running. Several methods are aliases that forward to
 * another.
 */
package session;

import app.data.PlayerDataStore;
import app.level.Level;
import app.level.LevelState;
import app.state.PlayerData;
import app.state.PlayerLevelData;
import level.LevelManager;
import upgrade.UpgradeSetup;

/**
 * The running game: the player's data, the level chosen from it, credits and depletion.
 */
public class GameSession {

    private PlayerData playerData = new PlayerData();
    private boolean running;

    public PlayerData getPlayerData() {
        return playerData;
    }

    public PlayerData getPlayer() {
        return getPlayerData();
    }

    /**
     * The level whose number the player's current level data holds; level 1 for a new player.
     */
    public Level getCurrentLevel() {
        // The level number is read on every call, so after selectLevel the next call returns the
        // newly chosen level.
        return LevelManager.findLevelById(playerData.getCurrentPlayerLevelData().getLevel());
    }

    public Level getLevel() {
        return getCurrentLevel();
    }

    public void selectLevel(int level) {
        playerData.getCurrentPlayerLevelData().setLevel(level);
    }

    /**
     * Level 1 is always open; any other level opens once the one before it is completed, as the
     * player's data records it or in this run.
     */
    public boolean isLocked(int level) {
        // Level status is keyed by the level number as a string, so level 3 looks up "2".
        PlayerLevelData previous = playerData.getLevelStatus().get(String.valueOf(level - 1));
        // A level is locked only when all three conditions hold. It is above 1, and the stored
        // record for the level before it is missing or not completed. And the previous level's
        // Level object, at index level - 2 in LevelManager.levels, is not LEVEL_COMPLETED. For
        // level 1 the first test fails, so index -1 is never read.
        return level > 1 && (previous == null || !previous.isCompleted())
                && LevelManager.levels.get(level - 2).getLevelState() != LevelState.LEVEL_COMPLETED;
    }

    public boolean canAfford(int credits) {
        // An exact balance counts: credit 100 can pay 100.
        return playerData.getCredit() >= credits;
    }

    public boolean hasCredits(int credits) {
        return canAfford(credits);
    }

    public void addCredits(int credits) {
        playerData.addCredit(credits);
    }

    public void spendCredits(int credits) {
        // Does not call canAfford itself.
        playerData.spendCredit(credits);
    }

    /**
     * Burns fuel for a throttle step at the given speed; one step lasts 0.1 s.
     */
    public void update(float speed) {
        // Fuel drops by speed times 0.1, so speed 30 burns 3 per step.
        playerData.getStatFuel().decrease(speed * 0.1f);
    }

    /**
     * Mining wears the mining tools down by the amount mined.
     */
    public void addMined(float amount) {
        playerData.getStatMiningTools().decrease(amount);
    }

    public boolean isFuelEmpty() {
        // At or below zero counts as empty, so a decrease that overshoots still reads as empty.
        return playerData.getStatFuel().getValue() <= 0;
    }

    public boolean isHullEmpty() {
        return playerData.getStatHull().getValue() <= 0;
    }

    public boolean isDepleted() {
        return isFuelEmpty() || isHullEmpty();
    }

    public boolean hasNoActiveMission() {
        // A mission counts as active only while both fuel and hull remain.
        return isDepleted();
    }

    /**
     * Rebuilds the player's stats from the owned upgrades after a change in the garage.
     */
    public void refresh() {
        // initPlayer works on the current PlayerData, so after reset or restore it rebuilds the
        // new object.
        new UpgradeSetup().initPlayer(playerData);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Starts over with a new player.
     */
    public void reset() {
        // Replaces the object instead of clearing it, so anyone still holding the old PlayerData
        // keeps the old state.
        playerData = new PlayerData();
        running = true;
    }

    public void restore(PlayerData data) {
        // Keeps the given object itself, so later changes the caller makes to it show up here.
        playerData = data;
        running = true;
    }

    /**
     * The session runs one mission at a time: it is its own mission manager and mission.
     */
    public GameSession getMissionManager() {
        // Both accessors return this, so getMissionManager().getMission().save() is simply save().
        return this;
    }

    public GameSession getMission() {
        return this;
    }

    /**
     * Keeps the mission's outcome: a completed level is recorded, and the player's data goes to
     * the store.
     */
    public void save() {
        Level level = getCurrentLevel();
        // Only a completed level writes a record. A level in any other state leaves earlier
        // records as they were, and the data is still saved.
        if (level.getLevelState() == LevelState.LEVEL_COMPLETED) {
            // put replaces any record already stored for that level number.
            playerData.getLevelStatus().put(String.valueOf(level.getLevel()), new PlayerLevelData(true));
        }
        PlayerDataStore.save(playerData);
    }

    /**
     * A failed mission is kept as it ended, with what the failure took.
     */
    public void fail() {
        // Fuel, hull and tool losses already sit in playerData, so save keeps them.
        save();
    }
}
