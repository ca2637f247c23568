/*
 * Options screen with five check boxes, each bound to a GameOptions flag. Each box starts from its
 * flag's value, and its ChangeListener flips the flag. The Crash base and Dock on collision boxes
 * share a button group. All five sit in one column of a panel placed in the first of four cells.
 */
package app.menus;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

import app.debug.BaseScreen;
import game.MainGame;
import game.core2.GameOptions;
import game.core2.UiText;
import widgets.WidgetFactory;

public class OptionsScreen extends BaseScreen {

    /**
     * Filled by buildSettingsTable when the content is built; null before then.
     */
    CheckBox crashBaseBox;
    CheckBox autoMiningBox;
    CheckBox pirateEscapeBox;
    CheckBox drawShapesBox;
    CheckBox dockBox;

    public OptionsScreen(MainGame game) {
        super(UiText.optionsLabel, game);
    }

    /**
     * Listeners flip their flag rather than read the box's checked state, so box and flag agree
     * only because they start equal and each change fires once.
     */
    private ChangeListener autoMiningListener() {
        return new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The Auto Mining box reads and flips GameOptions.FeatureFlags.autoSave.
                GameOptions.FeatureFlags.autoSave = !GameOptions.FeatureFlags.autoSave;
            }
        };
    }

    private ChangeListener crashBaseListener() {
        return new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The Crash base box reads and flips GameOptions.FeatureFlags.showFps.
                GameOptions.FeatureFlags.showFps = !GameOptions.FeatureFlags.showFps;
            }
        };
    }

    private ChangeListener dockListener() {
        return new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameOptions.SettingsToggles.toggleDockOnCollision();
            }
        };
    }

    private ChangeListener drawShapesListener() {
        return new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameOptions.SettingsToggles.toggleDrawShapes();
            }
        };
    }

    private ChangeListener pirateEscapeListener() {
        return new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameOptions.SettingsToggles.togglePirateEscape();
            }
        };
    }

    private Actor buildSettingsTable(Skin skin) {
        // Each box's initial state comes from the flag passed here. The attached listener decides
        // what a click changes: the flag its box shows.
        this.crashBaseBox = WidgetFactory.createCheckBox(" Crash base", GameOptions.FeatureFlags.showFps, skin, crashBaseListener());
        this.autoMiningBox = WidgetFactory.createCheckBox(" Auto Mining", GameOptions.FeatureFlags.autoSave, skin, autoMiningListener());
        this.pirateEscapeBox = WidgetFactory.createCheckBox(" Pirate escape", GameOptions.FeatureFlags.pirateEscape, skin, pirateEscapeListener());
        this.drawShapesBox = WidgetFactory.createCheckBox(" Draw Shapes", GameOptions.FeatureFlags.drawShapes, skin, drawShapesListener());
        this.dockBox = WidgetFactory.createCheckBox(" Dock on collision", GameOptions.FeatureFlags.dockOnCollision, skin, dockListener());

        // Crashing into the base and docking on collision exclude each other.
        ButtonGroup<CheckBox> group = new ButtonGroup<>(crashBaseBox, dockBox);
        // With at most one box checked, checking either one unchecks the other. That programmatic
        // uncheck also fires a ChangeEvent, so both listeners run and both flags change.
        group.setMaxCheckCount(1);

        Table settings = new Table(skin);
        settings.defaults().pad(10);
        settings.setBackground("panels/panel");
        settings.add(crashBaseBox).row();
        settings.add(dockBox).row();
        settings.add(autoMiningBox).row();
        settings.add(pirateEscapeBox).row();
        settings.add(drawShapesBox).row();
        return settings;
    }

    @Override
    public Table buildContent(Skin skin) {
        Table helpTable = new Table(skin);
        helpTable.defaults().pad(10);

        Actor settings = buildSettingsTable(skin);
        helpTable.add(settings);
        // Three empty cells follow the settings panel in the same row.
        helpTable.add();
        helpTable.add();
        helpTable.add();
        helpTable.center();

        Table root = new Table(skin);
        root.add(helpTable).center();

        return root;
    }
}
