/*
 * Builds the play listener that GameEngine passes to CollisionSystem and CargoRaidSystem. An
 * update triggers DockingHandler's reward collection once the game is inactive; a collect vibrates
 * the device and adds the points as credits.
 */
package game3;

import com.badlogic.ashley.core.Engine;
import game.core.PlatformUtils;
import game.core2.GameManager;
import level.LevelManager;
import listeners.PlayEventListener;

public class PlayListeners {
    public static PlayEventListener createPlayListener(LevelManager levelManager, Engine engine) {
        return new PlayEventListener() {
            @Override
            public void onUpdate() {
                GameManager gameManager = GameManager.instance;
                // Rewards are collected only once the game is no longer active.
                if (!gameManager.isActive()) {
                    DockingHandler.collectReward(engine);
                }
            }

            @Override
            public void onCollect(int points) {
                PlatformUtils.vibrate();
                GameManager.instance.addCredits(points);
            }
        };
    }
}
