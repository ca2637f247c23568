/*
 * Wraps scene2d Dialog creation: a confirm dialog whose button results go to a callback, and an OK
 * message box. show always swaps in a dimming stage background first, so every dialog shown
 * through it darkens the stage at alpha 0.6.
 */
package ui.widgets;

import java.util.function.Consumer;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import widgets.Backgrounds;
import widgets.WidgetFactory;

/** Yes/No questions and messages in the skin's default dialog style. */
public class DialogHelper {

    /** A portrait over the question, then No and Yes; the answer (Boolean.TRUE for Yes) goes to onResult. */
    public static Dialog createConfirmDialog(Skin skin, String text, String icon, float scale, Consumer<Object> onResult) {
        Dialog dialog = new Dialog("", skin) {
            @Override
            protected void result(Object object) {
                // Dialog passes the object bound to the pressed button, then hides itself unless
                // cancel is called. The Boolean reaches onResult unchanged.
                onResult.accept(object);
            }
        };
        dialog.getTitleTable().padTop(30);
        dialog.getButtonTable().padBottom(30);
        dialog.getContentTable().add(WidgetFactory.createImage(icon, scale, skin)).row();
        dialog.getContentTable().add(new Label(text, skin)).pad(10);
        // button returns the dialog, so getButtonTable().add() inserts an empty cell padded 30
        // after No, spacing it from Yes.
        dialog.button("No", false)
                .getButtonTable().add().padRight(30);
        dialog.button("Yes", true);
        return dialog;
    }

    public static void show(Dialog dialog, Stage stage) {
        attachTo(dialog, stage);
        dialog.show(stage);
    }

    public static void showMessage(Skin skin, Stage stage, String title, String text) {
        Dialog dialog = new Dialog(title, skin);
        dialog.getContentTable().add(new Label(text, skin)).pad(30);
        dialog.button("OK");
        show(dialog, stage);
    }

    /** Dims the stage behind the dialog while it is open. */
    public static void attachTo(Dialog dialog, Stage stage) {
        // Copying the style leaves the skin's shared style unchanged, so only this dialog gets the
        // dim.
        Window.WindowStyle style = new Window.WindowStyle(dialog.getStyle());
        style.stageBackground = Backgrounds.dim(0.6f);
        dialog.setStyle(style);
    }
}
