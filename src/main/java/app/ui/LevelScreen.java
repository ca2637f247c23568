/*
 * Level selection screen that lays out a LevelGrid, a StatusPanel and a Garage button in a
 * three-row table. Picking a level, from the grid's confirm dialog or a number key, sets it on the
 * session. A depleted session then gets a message pointing to the garage; otherwise the game is
 * started, cargo is spawned and GameScreen is shown.
 */
package app.ui;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.debug.BaseScreen;
import app.garage2.GarageTab;
import com.badlogic.gdx.Gdx;
import resources.Assets;
import game.MainGame;
import game.core2.GameManager;
import game.core2.UiText;
import game3.GameScreen;
import ui.status.StatusPanel;
import ui.widgets.DialogHelper;
import widgets.WidgetFactory;

public class LevelScreen extends BaseScreen {

    LevelGrid levelGrid;
    Table toggle;

    public LevelScreen(MainGame game) {
        super("Level", Assets.LEVEL_BACKGROUND, game);
    }

    private ClickListener createGarageListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.changeScreen(new GarageTab(game));
            }
        };
    }

    private LevelSelectListener createLevelListener() {
        return new LevelSelectListener() {
            @Override
            public void onSelect(int selectedLevel1to8) {
                selectLevel(selectedLevel1to8);
            }
        };
    }

    private void selectLevel(int selectedLevel1to8) {
        GameManager gm = GameManager.instance;
        gm.getSession().selectLevel(selectedLevel1to8);
        // The level is selected before this check, and a depleted result does not undo that
        // selection here.
        if (gm.getSession().isDepleted()) {
            WidgetFactory.prepareStage(getStage());
            String detail = UiText.describeDepletion(gm.getSession());
            DialogHelper.showMessage(Assets.getSkin(), getStage(), "Visit the garage", detail);
        } else {
            gm.startGame();
            gm.spawnCargo();
            game.changeScreen(new GameScreen(game));
        }
    }

    @Override
    protected Table buildContent(Skin skin) {

        levelGrid = new LevelGrid(skin, getStage(), createLevelListener());
        toggle = new StatusPanel(skin).build(true);

        Table helpTable = new Table();
        helpTable.defaults().pad(10);
        helpTable.add();
        helpTable.add();
        helpTable.row();
        // The grid cell expands and fills spare width; the status panel sits to its right.
        helpTable.add(levelGrid.buildTable()).expandX().fillX();
        helpTable.add(toggle);
        helpTable.row();
        helpTable.add();
        helpTable.add(WidgetFactory.createTextButton("Garage", skin, createGarageListener()));
        return helpTable;
    }

    @Override
    public void handleDebugKeys() {
        super.handleDebugKeys();
        selectFirstAvailableLevel();
    }

    // Number keys 1-9 pick the matching level directly.
    private void selectFirstAvailableLevel() {
        int firstLevel = 1;
        // Relies on NUM_1 to NUM_9 being consecutive key codes, with firstLevel rising alongside
        // i. The break lets only the lowest pressed key act. Unlike the grid, no lock check or
        // confirmation comes first.
        for (int i = Input.Keys.NUM_1; i <= Input.Keys.NUM_9; i++) {
            if (Gdx.input.isKeyJustPressed(i)) {
                selectLevel(firstLevel);
                break;
            }
            firstLevel++;
        }
    }
}
