/*
 * Checks how a level ends by starting level 1 through PlayKit, changing the player's stats or
 * level state inside Headless.exec, and then running one engine update so the game notices the
 * change. A finished level must not count as a loss. An empty tank without an escape pod ends the
 * whole game. An empty hull with a pod fails only the mission and clears the credits earned in
 * that level. Every test reads its outcome from the shared GameManager.instance singleton.
 */
package app.mission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.level.LevelState;
import app.state.PlayerData;
import app.state.PlayerUpgradeData;
import game.core2.GameManager;
import game.core2.GameState;
import game3.GameEngine;
import harness.Headless;
import pirate.PlayKit;
import upgrade2.UpgradeType;

/**
 * Job 8: a mission fails when the ship runs out of fuel (or hull): with the escape pod upgrade only the mission is
 * lost, without it the game is over. A completed mission is no failure.
 */
public class MissionEndTest {

    /**
     * Goes through the session each time it is called, so it returns the player data of the run
     * that PlayKit.play just started.
     */
    private static PlayerData player() {
        return GameManager.instance.getSession().getPlayerData();
    }

    @Test
    public void completedMissionIsNotAFailure() {
        GameEngine engine = PlayKit.play(1);
        // The completed state is set before the update, so the half-second frame has to handle a
        // completed level rather than create one.
        Headless.exec(() -> GameManager.instance.getPlayerData().setLevelState(LevelState.LEVEL_COMPLETED));
        PlayKit.update(engine, 0.5f);
        assertTrue(GameManager.instance.isLevelCompleted());
        assertFalse(GameManager.instance.isState(GameState.GAME_OVER));
    }

    @Test
    public void outOfFuelWithoutEscapePodIsGameOver() {
        GameEngine engine = PlayKit.play(1);
        // The change happens inside Headless.exec so that it lands before the next update reads
        // the fuel stat. A tenth of a second is enough for the game-over check to run.
        Headless.exec(() -> player().getStatFuel().setValue(0f));
        PlayKit.update(engine, 0.1f);
        assertTrue(GameManager.instance.isState(GameState.GAME_OVER));
        assertEquals("Game over", GameManager.instance.getMessage());
        // Game over takes the place of a failed mission; it is not added on top of one.
        assertNotEquals(LevelState.LEVEL_FAILED, GameManager.instance.getPlayerData().getLevelState());
    }

    @Test
    public void outOfHullWithEscapePodFailsOnlyTheMission() {
        GameEngine engine = PlayKit.play(1);
        Headless.exec(() -> {
            // Adding the POD upgrade is what turns running out of hull into a mission failure
            // instead of game over.
            player().getUpgrades().add(new PlayerUpgradeData("POD", UpgradeType.POD));
            // The level is given 40 credits so that the last assertion can show the takings being
            // reset to 0.
            player().getCurrentPlayerLevelData().levelCredits = 40;
            player().getStatHull().setValue(0);
        });
        PlayKit.update(engine, 0.1f);
        assertEquals(LevelState.LEVEL_FAILED, GameManager.instance.getPlayerData().getLevelState());
        assertEquals("Mission failed", GameManager.instance.getMessage());
        assertFalse(GameManager.instance.isState(GameState.GAME_OVER));
        assertEquals("the level's takings are lost", 0, player().getCurrentPlayerLevelData().levelCredits);
    }
}
