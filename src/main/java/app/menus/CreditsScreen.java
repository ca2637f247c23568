/*
 * Screen that shows a credits panel and goes back to the main menu on Escape. buildContent nests
 * the panel from buildCreditsList in a padded, centred table inside a root table. handleDebugKeys
 * runs the base class's key handling first, then watches for Escape.
 */
package app.menus;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.debug.BaseScreen;
import com.badlogic.gdx.Gdx;
import game.MainGame;
import widgets.WidgetFactory;

public class CreditsScreen extends BaseScreen {

    public CreditsScreen(MainGame game) {
        super("Credits", game);
    }

    private Actor buildCreditsList(Skin skin) {
        Table credits = new Table(skin);
        credits.defaults().pad(10);
        credits.setBackground("panels/panel");

        // Every label has the same colour; continuation lines start with spaces so they line up
        // under the graphics entry.
        Label code = WidgetFactory.createLabel("Code    :  Jonas Hale", Color.CYAN, skin);
        Label music = WidgetFactory.createLabel("Music   :  Sam Rowan", Color.CYAN, skin);
        Label art1 = WidgetFactory.createLabel("Graphics:  Craftpix", Color.CYAN, skin);
        Label art2 = WidgetFactory.createLabel("           AI", Color.CYAN, skin);
        Label art3 = WidgetFactory.createLabel("           Freepik", Color.CYAN, skin);

        // row() after each add puts every label on its own line.
        credits.add(code).row();
        credits.add(music).row();
        credits.add(art1).row();
        credits.add(art2).row();
        credits.add(art3).row();

        return credits;
    }

    private void returnToMenu() {
        // A new main menu instance is built on every return.
        game.changeScreen(new MainMenuScreen(game));
    }

    @Override
    public Table buildContent(Skin skin) {
        Table helpTable = new Table(skin);
        helpTable.defaults().pad(10);
        helpTable.center();

        helpTable.add(buildCreditsList(skin));

        Table root = new Table(skin);
        root.add(helpTable).center();

        return root;
    }

    @Override
    protected void handleDebugKeys() {
        super.handleDebugKeys();
        // isKeyJustPressed is true only on the frame the key goes down, so holding Escape switches
        // screens once.
        if (Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
            returnToMenu();
        }
    }

}
