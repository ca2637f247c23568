/*
 * Builds the menu listener for GameEngine; its back action sets SHOW_GAME_MENU, which makes
 * GameScreen open the exit dialog.
 */
package game3;

import game.MainGame;
import game.core2.GameManager;
import game.core2.GameState;
import level.LevelManager;
import listeners.MenuEventListener;

public class MenuListeners {

    static MenuEventListener createMenuListener(MainGame game, LevelManager levelManager) {
        return new MenuEventListener() {
            @Override
            public void onBack() {
                GameManager.instance.setState(GameState.SHOW_GAME_MENU);
            }
        };
    }
}
