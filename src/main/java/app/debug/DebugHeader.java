/*
 * Builds a header row with a centered title bar between two close-icon panels that share one click
 * listener, and can later hide both panels.
 */
package app.debug;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class DebugHeader {

    Table rightPanel;
    Table leftPanel;

    public Table createHeader(String title, final Skin skin, ClickListener listener) {
        Table header = new Table();
        leftPanel = PanelFactory.createCloseHeader(skin, listener, "tableName1");
        rightPanel = PanelFactory.createCloseHeader(skin, listener, "tableName2");
        header.add(leftPanel).left();

        Table titleBar = PanelFactory.createTitleBar(skin, title);

        header.add(titleBar).center().expandX();
        header.add(rightPanel).right();

        return header;
    }

    /**
     * Needs createHeader to have run first; until then both panel fields are null.
     */
    public void hideSideTables() {
        leftPanel.setVisible(false);
        rightPanel.setVisible(false);
    }

}
