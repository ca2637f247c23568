/*
 * Framed panel with an optional image header over two labels. It starts with empty text, and
 * refresh fills the labels from the current ship's cargo list, fetched through GameManager. The
 * labels are fields so that refresh updates the same widgets that are already in the table.
 */
package ui.panels;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import widgets.WidgetFactory;

import app.state.CurrentPlayerLevelData;
import game.core2.GameManager;

public class CargoPanel {

    private Label titleLabel, detailLabel;
    private Table panel;

    public CargoPanel(String title, Skin skin) {
        panel = buildPanel(title, "", "", skin);
    }

    /**
     * Reassigns both label fields, so calling this again makes refresh update the labels of the
     * new table. title names an image, and a null title skips the image row.
     */
    public Table buildPanel(String title, String court, String uncalculated, Skin skin) {
        titleLabel = WidgetFactory.createLabel(court, Color.SKY, skin);
        detailLabel = WidgetFactory.createLabel(uncalculated, Color.SKY, skin);

        Table panel = new Table(skin);
        panel.setBackground("panels/panel");
        if (null != title) {
            panel.add(WidgetFactory.createImage(title, 1f, skin)).center().row();
        }
        panel.add(titleLabel).left().pad(10).row();
        panel.add(detailLabel).left().pad(10).row();

        return panel;
    }

    public Table getPanel() {
        return panel;
    }

    public void refresh() {
        CurrentPlayerLevelData currentPlayer = GameManager.instance.getShip();
        String uncalculated = currentPlayer.formatCargoCounts(currentPlayer.getCurrentCargoList());

        titleLabel.setText("Cargo delivered");
        detailLabel.setText(uncalculated);

    }
}
