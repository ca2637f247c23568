package app.garage2;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.MainGame;
import app.debug.BaseScreen;
import app.garage3.GarageContent;

import game.GameTabListener;
import game.core.UiAssets;

public class GarageTab extends BaseScreen {
    GarageContent garageContent;

    public GarageTab(MainGame game) {
        super("Garage", UiAssets.BACKGROUND_PATH, game);
    }

    @Override
    protected Table buildContent(Skin skin) {
        // GarageContent and its stage are created on the first build only. Later builds reuse
        // them.
        if (garageContent == null)
            garageContent = new GarageContent(game.getGameContext(), createStage(), game.getUpgrades().getStyle());
        return garageContent.buildView();
    }

    @Override
    protected void goBack() {
        // Each back action creates a new GameTabListener screen.
        game.setScreen(new GameTabListener(game));
    }
}
