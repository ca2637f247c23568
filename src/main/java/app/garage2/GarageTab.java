package app.garage2;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.MainGame;
import app.debug.BaseScreen;
import app.garage3.GarageScreen;

import app.ui.LevelScreen;
import resources.Assets;

public class GarageTab extends BaseScreen {
    GarageScreen garageContent;

    public GarageTab(MainGame game) {
        super("Garage", Assets.MENU_BACKGROUND, game);
    }

    @Override
    protected Table buildContent(Skin skin) {
        // garageContent and its stage are created on the first build only. Later builds reuse
        // them.
        if (garageContent == null)
            garageContent = new GarageScreen(game.getGameManager(), getStage(), game.getUpgrades().getSkin());
        return garageContent.buildView();
    }

    @Override
    protected void goBack() {
        // Each back action creates a new LevelScreen.
        game.setScreen(new LevelScreen(game));
    }
}
