/*
 * Raw Consumer that passes a dialog's answer to its menu screen's reset handler.
 */
package app.menus;

import java.util.function.Consumer;

public final class MenuCallback implements Consumer {

    public final MainMenuScreen screen;

    public MenuCallback(MainMenuScreen menu) {
        screen = menu;
    }

    @Override
    public final void accept(Object t) {
        MainMenuScreen.handleConfirm(screen, t);
    }
}
