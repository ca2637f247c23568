/*
 * Checks each frame whether the player's session is depleted and ends the mission. With the POD
 * upgrade, the current level data is reset, a "Mission failed" message is shown and the level
 * state becomes LEVEL_FAILED. Without it, "Game over" is shown for ten seconds and the state
 * becomes GAME_OVER. Entity iteration does nothing, so all the work happens in update.
 */
package app.mission;

import game2.MissionComponent;

import game.core2.GameManager;

import game.core2.GameState;

import com.badlogic.ashley.systems.IteratingSystem;

import app.level.LevelState;

import session.GameSession;

import upgrade2.UpgradeType;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import ship.ShipComponent;

import listeners.MenuEventListener;

public class MissionFailSystem extends IteratingSystem {
    private static final Family missionFamily = Family.all(
            MissionComponent.class
    ).get();

    private static final Family playerFamily = Family.all(
            ShipComponent.class
    ).get();

    private final MenuEventListener game;


    public MissionFailSystem(MenuEventListener game2) {
        super(missionFamily);
        this.game = game2;
    }

    private void updateAlways() {

    }

    private void checkGameOver() {
        GameManager game = GameManager.instance;

        // The check is skipped while hasCargoType reports LEVEL_FAILED or the state is already
        // GAME_OVER.
        if (!game.hasCargoType(LevelState.LEVEL_FAILED)
                && !game.isState(GameState.GAME_OVER)) {

            GameSession session = game.getSession();

			if (session.isDepleted()) {
				if (session.getPlayerData().hasUpgradeFor(UpgradeType.POD)) {
					session.getPlayerData().getCurrentPlayerLevelData().resetLevel();
					game.showMessage("Mission failed");
					game.setLevelState(LevelState.LEVEL_FAILED);
				} else {
					game.showMessageFor("Game over", 10f);
					game.setState(GameState.GAME_OVER);
				}
			}
        }

    }

    @Override
    public void update(float deltaTime) {
        // Iterates the mission entities, whose per-entity step is empty, before the failure check
        // runs.
        super.update(deltaTime);

        updateAlways();
        checkGameOver();
    }

    @Override
    protected void processEntity(Entity entity, float v) {

    }
}
