/*
 * Static helpers that build the small skinned tables used by DebugHeader.
 */
package app.debug;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import widgets.WidgetFactory;

public class PanelFactory {

    public static Table createCloseHeader(Skin skin, ClickListener listener, String name) {
        // The listener goes on the icon, not the table, so only the 0.3-scaled icon reacts to
        // clicks.
        Actor closeIcon = WidgetFactory.createIcon("icons/btnClose", 0.3f, skin);

        closeIcon.addListener(listener);
        Table header = new Table(skin);
        // Named so the panel can be found later with findActor.
        header.setName(name);
        header.defaults().pad(10);
        header.add(closeIcon).center();

        return header;
    }

    public static Table createTitleBar(Skin skin, String title) {
        Table titleBar = new Table(skin);

        titleBar.defaults().pad(10);
        titleBar.setBackground("panels/panelTitle");
        titleBar.row();
        titleBar.add(title).center();

        return titleBar;
    }

}
