/*
 * Builds the level-select grid from LevelLayout.rows and asks for confirmation before a level is
 * chosen. Each non-zero number becomes a 50-by-50 button, and locked ones are faded and stripped
 * of listeners. A click opens a dialog previewing the mission, and only a Yes answer calls the
 * constructor's LevelSelectListener with that level number.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.core2.GameManager;
import ui.widgets.DialogHelper;
import widgets.WidgetFactory;

public class LevelGrid {

    private final Skin skin;
    private final Stage stage;
    private final LevelSelectListener listener;

    public LevelGrid(Skin skin, Stage stage, LevelSelectListener levelSelectListener) {
        this.skin = skin;
        this.stage = stage;
        this.listener = levelSelectListener;
    }

    // A zero in the layout leaves an empty cell.
    private void addLevelButtons(Table helpTable) {
        for (int row = 0; row < LevelLayout.rows.length; row++) {
            // Rows may differ in length; each row's own length bounds its columns.
            for (int col = 0; col < LevelLayout.rows[row].length; col++) {
                int levelNumber = LevelLayout.rows[row][col];

                if (levelNumber == 0) {
                    helpTable.add().height(50);
                } else {
                    TextButton button = createLevelButton(levelNumber);
                    markLockedLevel(levelNumber, button);
                    helpTable.add(button).width(50).height(50);
                }

            }
            helpTable.row();
        }
    }

    private static void markLockedLevel(int levelNumber, TextButton button) {
        if (GameManager.instance.getSession().isLocked(levelNumber)) {
            // Removes every listener, including the click listener createLevelButton attached, so
            // a locked button cannot open the dialog. The lock is checked only when the table is
            // built.
            button.clearListeners();
            button.addAction(Actions.alpha(0.5f, 3f));
        }
    }

    private TextButton createLevelButton(int levelNumber) {
        return WidgetFactory.createTextButton(String.valueOf(levelNumber), skin, new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onLevelClicked(levelNumber);
            }
        });
    }

    private void onLevelClicked(int levelNumber) {
        showConfirmDialog(levelNumber);
    }

    private void showConfirmDialog(int levelNum) {
        Dialog dialog = new Dialog("", skin) {
            @Override
            protected void result(Object object) {
                // No passes false and Yes passes true, so only Yes selects; the dialog hides
                // itself after result returns.
                if (object.equals(true)) {
                    listener.onSelect(levelNum);
                }
            }
        };

        dialog.getTitleTable().padTop(30);

        dialog.getContentTable()
                .add(MissionPreview.buildMissionTable(levelNum, skin))
                .padBottom(30);

        dialog.getButtonTable().pad(30);
        dialog.button("No", false);
        // An empty cell padded by 30 separates No from Yes.
        dialog.getButtonTable().add().padLeft(30);
        dialog.button("Yes", true);

        DialogHelper.attachTo(dialog, stage);
        dialog.show(stage);
    }

    public Table buildTable() {
        Table helpTable = new Table(skin);
        addLevelButtons(helpTable);
        return helpTable;
    }
}
