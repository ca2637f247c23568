/*
 * Builds a scene2d table with a header, an icon and three text rows, then fills them from a
 * GameSession. It shows either a prompt to visit the garage when no mission is active, or the
 * current level's cargo, mission credits and score. buildTable must run before updateText, since
 * updateText writes to the labels and image that buildTable creates.
 */
package app.ui2;

import app.state.CurrentPlayerLevelData;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import game.core2.UiText;
import session.GameSession;
import widgets.WidgetFactory;

public class MissionPanel {

    private Label deliveryLabel;
    private Label missionLabel;
    private Label scoreLabel;
    private Label headerLabel;
    private Table table;
    private Image icon;

    public MissionPanel(GameSession session, Skin skin) {
        table = buildTable(skin);
        updateText(session, skin);
    }

    /**
     * Assigns the label and image fields as it builds, so calling it again points them at new
     * widgets while the earlier table keeps the old ones.
     */
    public Table buildTable(Skin skin) {

        Color color = Color.SKY; // 135,206,235

        headerLabel = WidgetFactory.createLabel(color, skin);
        deliveryLabel = WidgetFactory.createLabel(color, skin);
        missionLabel = WidgetFactory.createLabel(color, skin);
        scoreLabel = WidgetFactory.createLabel(color, skin);
        icon = WidgetFactory.createImage("icons/garage/repair", 1f, skin);

        // Rows from the top are header, icon, delivery, mission and score; the header and icon are
        // centered and the text rows are left aligned.
        Table table = new Table(skin);
        table.setBackground("panels/panel");
        table.add(headerLabel).center().pad(10f);
        table.row();
        table.add(icon).center();
        table.row();
        table.add(deliveryLabel).left().pad(10f);
        table.row();
        table.add(missionLabel).left().pad(10f);
        table.row();
        table.add(scoreLabel).left().pad(10f);

        return table;
    }

    public Table getTable() {
        return table;
    }

    public void updateText(GameSession session, Skin skin) {

        String iconPath;

        // The mission and score rows are emptied in this branch so text from an earlier call does
        // not remain.
        if (session.hasNoActiveMission()) {
            headerLabel.setText(UiText.describeDepletion(session));
            deliveryLabel.setText("Visit the garage");
            missionLabel.setText("");
            scoreLabel.setText("");
            iconPath = "icons/garage/repair";
            icon.setDrawable(WidgetFactory.createDrawable(iconPath, 1f, skin));
        } else {
            CurrentPlayerLevelData data = session
                    .getPlayerData()
                    .getCurrentPlayerLevelData();

            headerLabel.setText("Well done! ");

            // Lists the counts of the level's total cargo below a line break.
            deliveryLabel.setText("Delivery \n" +
                    data.formatCargoCounts(data.getTotalCargoList()));

            missionLabel.setText("Mission : " +
                    UiText.formatThousands(data.getLevelMissionCredits()));

            scoreLabel.setText("Score   : " +
                    data.getLevelScore());
            iconPath = "portraits/17";
            icon.setDrawable(WidgetFactory.createDrawable(iconPath, 1f, skin));
        }
    }

}
