package app.mission;

import game2.MissionComponent;

import game.core2.GameManager;

import game.core2.GameState;

import systembase.c_2;

import app.level.LevelState;

import player.GameSession;

import upgrade2.UpgradeType;

import n1.f_2;
import n1.j_2;

import ship.ShipComponent;

import world.GameWorld;

/**
 * k does nothing for mission entities. The failure check runs once per frame in j, after super.j.
 */
public class MissionFailSystem extends c_2 {
    private static final j_2 missionFamily = j_2.d(
            MissionComponent.class
    ).c();

    private static final j_2 playerFamily = j_2.d(
            ShipComponent.class
    ).c();

    private final GameWorld game;


    public MissionFailSystem(GameWorld game2) {
        super(missionFamily);
        this.game = game2;
    }

    private void updateAlways() {

    }

    private void checkGameOver() {
        GameManager game = GameManager.instance;

        // Failure is handled only once. After LEVEL_FAILED is present or the state is GAME_OVER,
        // nothing more happens here.
        if (!game.hasCargoType(LevelState.LEVEL_FAILED)
                && !game.isState(GameState.GAME_OVER)) {

            GameSession session = game.getSession();

			if (session.isLevelCompleted()) {
				// With the POD upgrade the level resets and only that mission fails. Without it
				// the game ends, and the message is shown with a duration of 10f.
				if (session.getShip().hasOwner(UpgradeType.POD)) {
					session.getShip().getWorld().resetLevel();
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
    public void j(float deltaTime) {
        super.j(deltaTime);

        updateAlways();
        checkGameOver();
    }

    @Override
    protected void k(f_2 entity, float v) {

    }
}
