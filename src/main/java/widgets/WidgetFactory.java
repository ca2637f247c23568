/*
 * Static builders for the widgets the screens share: labels, buttons, check boxes, scaled images
 * from skin regions, padded tables, and a panel layout with a scrolling body above a status line.
 * Each takes the skin to build from. Apart from the paddings and scales passed in, sizing is left
 * to the table the caller places the widget in.
 */
package widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** Builds the widgets the screens share, in the skin's default styles. */
public class WidgetFactory {

    public static CheckBox createCheckBox(String text, boolean checked, Skin skin, ChangeListener listener) {
        CheckBox checkBox = new CheckBox(text, skin);
        // Set before the listener, so the initial state doesn't fire it.
        checkBox.setChecked(checked);
        checkBox.addListener(listener);
        return checkBox;
    }

    public static Label createLabel(String text, Color color, Skin skin) {
        Label label = new Label(text, skin);
        // The actor colour multiplies the style's font colour, so the given colour shows exactly
        // only with a white font.
        label.setColor(color);
        return label;
    }

    /** An empty label, for text set later. */
    public static Label createLabel(Color color, Skin skin) {
        return createLabel("", color, skin);
    }

    public static TextButton createTextButton(String text, Skin skin, ClickListener listener) {
        TextButton button = new TextButton(text, skin);
        button.addListener(listener);
        return button;
    }

    /** A button showing the skin drawable of that name, scaled. */
    public static ImageButton createIcon(String name, float scale, Skin skin) {
        // The ImageButton gets no skin style; the drawable is its only image.
        return new ImageButton(createDrawable(name, scale, skin));
    }

    public static Image createImage(String name, float scale, Skin skin) {
        return new Image(createDrawable(name, scale, skin));
    }

    /** The skin region of that name, its size scaled. */
    public static Drawable createDrawable(String name, float scale, Skin skin) {
        // getRegion throws if the skin has no region of that name.
        TextureRegionDrawable drawable = new TextureRegionDrawable(skin.getRegion(name));
        // Scales the minimum size, which layouts use as the widget's size. A 32x32 region at scale
        // 1.5 lays out as 48x48, and the texture stretches to fit.
        drawable.setMinSize(drawable.getMinWidth() * scale, drawable.getMinHeight() * scale);
        return drawable;
    }

    public static Table createTable(Skin skin) {
        Table table = new Table(skin);
        // Pads every side of each cell added later by 10. Cells that already exist keep their own
        // padding.
        table.defaults().pad(10f);
        return table;
    }

    /** The body with the status label under it, on the panel background. */
    public static Table createLayout(Label status, Table body, Skin skin) {
        Table layout = new Table(skin);
        layout.setBackground("panels/panel");
        layout.defaults().pad(10f);
        // The body scrolls when it is taller than the room the screen leaves it.
        layout.add(new ScrollPane(body)).expand().fill().row();
        // The status label sits in the next row, outside the scroll pane, so it stays visible
        // while the body scrolls.
        layout.add(status);
        return layout;
    }

    /** Gives the stage the input, so a dialog shown on it can be answered. */
    public static void prepareStage(Stage stage) {
        // Replaces whatever input processor was set, so input stops reaching anything else until
        // it is set again.
        Gdx.input.setInputProcessor(stage);
    }
}
