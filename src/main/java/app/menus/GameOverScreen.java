/*
 * End screen whose title is the subtitle passed in and whose content is a badge panel showing the
 * player's final score.
 */
package app.menus;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.debug.BaseScreen;
import game.MainGame;
import game.core2.GameManager;
import widgets.WidgetFactory;

public class GameOverScreen extends BaseScreen {

    public GameOverScreen(MainGame game, String subtitle) {
        super(subtitle, game);
    }

    @Override
    public Table buildContent(Skin skin) {
        // The score is read once, when the content is built, from the current session's player;
        // later changes are not shown.
        int finalScore = GameManager.instance.getSession().getPlayer().getScore();

        Table badgePanel = new Table(skin);
        badgePanel.defaults().pad(10);
        badgePanel.setBackground("ui/GameOver_Badges");
        badgePanel.add(WidgetFactory.createLabel("Score : " + finalScore, Color.CORAL, skin)).row();

        Table contentTable = new Table(skin);
        contentTable.defaults().pad(10);
        contentTable.add(badgePanel).colspan(2).center();
        contentTable.row();
        return contentTable;
    }
}
