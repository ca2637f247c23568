/*
 * Builds the mission table shown in the level confirm dialog from the level LevelManager finds for
 * the number. Every table opens with a portrait and a title like "Title (3)" and ends with the
 * acceptance question. Transport levels add their wrapped mission text. Others list map item
 * counts, the collect target, the map size from getMissionKey and, when present, a transporter
 * count.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import app.level.Level;
import game.core2.UiText;
import level.LevelManager;
import widgets.WidgetFactory;

public class MissionPreview {

    public static Table buildMissionTable(int levelNum, Skin skin) {
        Level l = LevelManager.findLevelById(levelNum);
        String title = l.getTitle() + " (" + levelNum + ")";
        Label header = WidgetFactory.createLabel(title, Color.CYAN, skin);

        Image portraitIcon = WidgetFactory.createImage("portraits/17", 1, skin);

        Table missionTable = new Table(skin);
        // Defaults align each cell top-left with padding 10; the portrait, title and size rows
        // override this with center and expandX.
        missionTable.defaults().top().left().pad(10);

        if (l.isTransport()) {
            Label desc = WidgetFactory.createLabel(l.getMissionText(), Color.WHITE, skin);
            // Wrapping needs a fixed width, which the 400 given when the label is added supplies.
            desc.setWrap(true);
            desc.setAlignment(Align.left);

            missionTable.add(portraitIcon).center().expandX().row();
            missionTable.add(header).center().expandX().row();
            missionTable.add(desc).width(400).row();

        } else {
            // Each count is looked up by item name in the level's map items.
            Label gem = WidgetFactory.createLabel("Gems : " + l.getMapItemCount("gem"), Color.CYAN, skin);
            Label crystal = WidgetFactory.createLabel("Crystal: " + l.getMapItemCount("crystal"), Color.CYAN, skin);
            Label asteroidCount = WidgetFactory.createLabel("Asteroids: " + l.getMapItemCount("asteroid"), Color.CYAN, skin);
            Label crystalCount = WidgetFactory.createLabel(UiText.collectLabel + ": " + l.getCrystalCount(), Color.WHITE, skin);
            // Created for every non-transport level, but added below only when the count is not
            // null.
            Label transporterCount = WidgetFactory.createLabel("Transporters: " + l.getShipTransporterCount(), Color.FIREBRICK, skin);
            Label mapSize = WidgetFactory.createLabel(UiText.worldSizeLabel + ": " + l.getMissionKey(), Color.CYAN, skin);

            missionTable.add(portraitIcon).center().expandX().row();
            missionTable.add(header).center().expandX().row();
            missionTable.add(mapSize).center().expandX().row();
            missionTable.add(gem).row();
            missionTable.add(crystal).row();
            missionTable.add(asteroidCount).row();
            missionTable.add(crystalCount).row();
            if (l.getShipTransporterCount() != null) {
                missionTable.add(transporterCount).row();
            }
        }

        missionTable.add(new Label("Do you accept this mission? ", skin)).center().expandX().row();
        return missionTable;
    }
}
