package game3;

import app.level.Level;
import ecs.Engine;
import game.core.PlatformUtils;
import game.core2.GameManager;
import level.LevelManager;
import listeners.PlayEventListener;

/**
 * Builds the play listener passed to the collision and cargo raid systems.
 */
public class PlayListeners {
    public static PlayEventListener createPlayListener(LevelManager levelManager, Engine engine) {
        return new PlayEventListener() {
            @Override
            public void onUpdate() {
                GameManager gameManager = GameManager.instance;
                Level playerData = gameManager.getPlayerData();
                // Rewards are collected only once the player's level is no longer active.
                if (!playerData.isActive()) {
                    DockingHandler.collectReward(engine);
                }
            }

            @Override
            public void onCollect(int points) {
                // Vibrates before adding the collected points to the credits.
                PlatformUtils.vibrate();
                GameManager.instance.addCredits(points);
            }
        };
    }
}
