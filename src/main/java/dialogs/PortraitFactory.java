package dialogs;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import widgets.WidgetFactory;

/** The speaker's portrait shown in a dialog. */
public class PortraitFactory {

    public static Actor createPortrait(String name, int scale, Skin skin) {
        return WidgetFactory.createImage(name, scale, skin);
    }
}
