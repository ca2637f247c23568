/*
 * Pause screen that shows the current session's mission panel over a dimmed backdrop, with Garage
 * and Continue buttons beneath it. Each button's listener replaces the game's screen: Continue
 * opens a new LevelScreen and Garage opens a GarageTab. Escape goes to MainMenuScreen.
 * buildContent and handleDebugKeys override BaseScreen hooks, so BaseScreen decides when they run.
 */
package app.menus;

import app.debug.BaseScreen;
import app.garage2.GarageTab;
import app.ui.LevelScreen;
import app.ui2.MissionPanel;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import game.MainGame;
import game.core2.GameManager;
import com.badlogic.gdx.Gdx;
import widgets.Backgrounds;
import widgets.WidgetFactory;

public class PauseDialog extends BaseScreen {

	public PauseDialog(MainGame game, String modeName) {
		super(modeName, game);
	}

	/**
	 * Used by the Continue listener, which passes PauseDialog.this; it only forwards to openHud.
	 */
	static void resumeGame(PauseDialog pauseDialog) {
		pauseDialog.openHud();
	}

	private ClickListener createContinueListener() {
		return new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				resumeGame(PauseDialog.this);
			}
		};
	}

	private ClickListener createGarageListener() {
		return new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.setScreen(new GarageTab(game));
			}
		};
	}

	private void openHud() {
		game.setScreen(new LevelScreen(game));
	}

	private void openTutorial() {
		game.setScreen(new MainMenuScreen(game));
	}

	@Override public Table buildContent(Skin skin) {
		Table panel = new MissionPanel(GameManager.instance.getSession(), skin).getTable();

		Table mission = new Table(skin);
		Drawable missionBack = Backgrounds.dim(0.8f);
		mission.defaults().pad(10f);
		mission.setBackground(missionBack);
		mission.add(panel);

		Table resume = new Table(skin);
		resume.defaults().pad(10f);
		// colspan(2) lets the mission box span both button columns of the row below it, so it
		// stays centered above the pair.
		resume.add(mission).colspan(2).center();
		resume.row();
		resume.add(WidgetFactory.createTextButton("Garage", skin, createGarageListener())).center();
		resume.add(WidgetFactory.createTextButton("Continue", skin, createContinueListener())).center();
		resume.center();
		return resume;
	}

	@Override protected void handleDebugKeys() {
		super.handleDebugKeys();

		// Runs after the base class's key handling; the just-pressed test fires once per press,
		// not on every frame the key is held.
		if (Gdx.input.isKeyJustPressed(Input.Keys.ESCAPE)) {
			openTutorial();
		}
	}
}
