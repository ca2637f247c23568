/*
 * Builds a framed info card: a sky-colored title label above a slate description that wraps, both
 * held to one fixed cell width and placed in a container that caps the whole panel's width. The
 * widths and skin come from the constructor and are reused for every panel this object creates.
 */
package app.menus;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Container;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import widgets.WidgetFactory;

public class InfoPanel {

    private final int cellWidth;
    private final int containerWidth;
    private Skin skin;

    public InfoPanel(int cellWidth, int containerWidth, Skin skin) {
        this.cellWidth = cellWidth;
        this.containerWidth = containerWidth;
        this.skin = skin;
    }

    public Container<Table> createInfoPanel(String tittle, String description) {
        Label nameLabel = WidgetFactory.createLabel(tittle, Color.SKY, skin);
        Label descriptionLabel = WidgetFactory.createLabel(description, Color.SLATE, skin);

        descriptionLabel.setWrap(true);

        Table panel = new Table(skin);
        panel.setBackground("panels/panel");
        panel.pad(10f);
        panel.top().left();

        // Setting both the minimum and the maximum to cellWidth pins each cell to that width,
        // which gives the wrapping description a fixed line length to wrap at.
        panel.defaults().padBottom(10).minWidth(cellWidth).maxWidth(cellWidth);
        panel.add(nameLabel);
        panel.row();
        panel.add(descriptionLabel);
        panel.row();

        Container<Table> panelHolder = new Container<>(panel);
        panelHolder.maxWidth(containerWidth);

        return panelHolder;
    }

}
