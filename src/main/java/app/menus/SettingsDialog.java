/*
 * Options screen with three framed panels: audio toggles and the control-mode choice side by side,
 * and a slider panel spanning both beneath them. Every widget writes straight into static
 * GameOptions state from its change listener, so changes take effect as they are made, with no
 * confirm step. Escape leaves for MainMenuScreen through the base class's key handling.
 */
package app.menus;

import app.debug.BaseScreen;
import context.MusicPlayer;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import game.MainGame;
import game.core2.ControlMode;
import game.core2.GameOptions;
import game.core2.UiText;
import com.badlogic.gdx.Gdx;
import widgets.WidgetFactory;

public class SettingsDialog extends BaseScreen {
    /**
     * Kept as a field so the slider's listener can rewrite this label's text after buildPadPanel
     * has returned.
     */
    Label padSizeLabel;

    public SettingsDialog(MainGame game) {
        super(UiText.optionsLabel, game);
    }

    private Actor buildInputPanel(Skin skin) {

        // Each box starts checked only when its mode is the current one, so at most one starts
        // checked.
        CheckBox keyboard = WidgetFactory.createCheckBox(" Keyboard",
                GameOptions.SettingsToggles.isControlMode(ControlMode.KEYBOARD),
                skin, controlModeListener(ControlMode.KEYBOARD));

        CheckBox mobile =  WidgetFactory.createCheckBox(" Mobile",
                GameOptions.SettingsToggles.isControlMode(ControlMode.MOBILE),
                skin, controlModeListener(ControlMode.MOBILE));

        CheckBox joystick = WidgetFactory.createCheckBox(" Joystick",
                GameOptions.SettingsToggles.isControlMode(ControlMode.MOBILE_JOYSTICK),
                skin, controlModeListener(ControlMode.MOBILE_JOYSTICK));


        // A limit of one checked box makes the three act as radio buttons. The listeners ignore
        // the checked state and also fire when a box is unchecked, so the order in which the group
        // unchecks the old box and checks the new one decides which mode is saved last.
        ButtonGroup<CheckBox> modeGroup = new ButtonGroup<>(keyboard, mobile, joystick);
        modeGroup.setMaxCheckCount(1);

        Table table = new Table(skin);
        table.defaults().pad(10f);
        table.setBackground("panels/panel");
        table.add(keyboard).row();
        table.add(mobile).row();
        table.add(joystick).row();

        return table;
    }

    /**
     * Each box gets its own listener, which captures its mode as final, so every box always writes
     * that one mode.
     */
    private static ChangeListener controlModeListener(final ControlMode mode) {
        return new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameOptions.SettingsToggles.setControlMode(mode);
            }
        };
    }

    /**
     * Toggles and saves the sound flag first, then calls MusicPlayer.apply, so apply runs after
     * the flag has changed.
     */
    private static ChangeListener musicListener() {
        return new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameOptions.SettingsToggles.toggleSoundAndSave();
                MusicPlayer.apply();
            }
        };
    }

    private static ChangeListener sfxListener() {
        return new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                GameOptions.SettingsToggles.toggleDebugHud();
            }
        };
    }

    private void openTutorial() {
        game.setScreen(new MainMenuScreen(game));
    }

    private Actor buildPadPanel(Skin skin) {

        padSizeLabel = new Label("Pad size", skin);

        // Horizontal slider from 25 to 300 in steps of 5. Its value is set before the listener is
        // attached, so the label keeps its plain text until the user moves the slider.
        final Slider slider = new Slider(25, 300, 5, false, skin);
        slider.setValue(GameOptions.startingFuel);
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The cast truncates, but a step of 5 keeps the value whole, so for example 125.0
                // becomes 125.
                int value = (int) slider.getValue();
                GameOptions.startingFuel = value;
                padSizeLabel.setText("Pad size: " + value);
            }
        });

        Table panel = new Table(skin);
        panel.defaults().pad(10f);
        panel.setBackground("panels/panel");
        panel.add(slider).row();
        panel.add(padSizeLabel).row();

        return panel;
    }

    private Actor buildAudioPanel(Skin skin) {

        // The box's starting state mirrors the stored flag, so the screen opens showing the
        // current setting.
        CheckBox music = WidgetFactory.createCheckBox(" Music",
                GameOptions.SettingsToggles.soundOn,
                skin, musicListener());

        CheckBox sfx = WidgetFactory.createCheckBox(" Sound FX",
                GameOptions.SettingsToggles.debugHud,
                skin, sfxListener());

        Table audio = new Table(skin);
        audio.defaults().pad(10f);
        audio.setBackground("panels/panel");
        audio.add(music).row();
        audio.add(sfx).row();

        return audio;
    }

    /**
     * The audio and input panels share the first row. The pad panel spans both columns on the
     * second row, so it is centered beneath them.
     */
    @Override public Table buildContent(Skin skin) {

        Table dataSection = new Table(skin);
        dataSection.defaults().pad(10f);
        dataSection.add(buildAudioPanel(skin));
        dataSection.add(buildInputPanel(skin));
        dataSection.row();
        dataSection.add(buildPadPanel(skin)).colspan(2);
        dataSection.center();

        Table scene = new Table(skin);
        scene.add(dataSection).center();
        return scene;
    }

    @Override protected void handleDebugKeys() {
        super.handleDebugKeys();

        if (Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
            openTutorial();
        }
    }

}
