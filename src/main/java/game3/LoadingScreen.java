/*
 * Draws a logo and a tip image while the AssetManager loads in the background, then prepares
 * audio, starts the shop music and opens the main menu. show creates both textures and starts
 * loading audio, options and player data. render polls the manager once per frame until loading
 * finishes.
 */
package game3;

import app.menus.MainMenuScreen;
import context.AssetPaths;
import context.GameContext;
import context.MusicPlayer;
import game.MainGame;
import game.core2.GameManager;
import game.core2.GameOptions;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;

public class LoadingScreen implements Screen {
    private MainGame game;

    private Texture logo;
    private Texture tipImage;

    private AssetManager assets;
    private GameContext audioManager;

    public LoadingScreen(MainGame game, AssetManager assets,
                         GameContext audioManager) {
        this.game = game;
        this.assets = assets;
        this.audioManager = audioManager;
    }

    @Override
    public void show() {
        logo = new Texture(Gdx.files.internal(AssetPaths.LOGO));
        tipImage = new Texture(Gdx.files.internal(AssetPaths.TIP));

        // Starts audio loading, options and player data before the first render polls the
        // AssetManager.
        audioManager.load();
        GameOptions.loadOptions();
        GameManager.instance.loadPlayerData();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        // clear the color buffer
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.getBatch().begin();
        // Centers the logo with integer math: in a 1280-pixel-wide window, a 400-pixel logo starts
        // at 640 - 200 = 440.
        game.getBatch().draw(logo, Gdx.graphics.getWidth() / 2 - logo.getWidth() / 2, Gdx.graphics.getHeight() / 2 - logo.getHeight() / 2);
        // The tip image is centered horizontally at a fixed y of 100.
        game.getBatch().draw(tipImage, Gdx.graphics.getWidth() / 2 - tipImage.getWidth() / 2, 100);
        game.getBatch().end();

        // Each update call does a slice of loading and returns true only once every queued asset
        // is done, so the switch happens on a later frame.
        if (assets.update()) {
            audioManager.prepareAudio();
            // prepareAudio runs first, so the audio assets that just finished loading are ready
            // before shop music starts.
            MusicPlayer.playShop();
            game.setScreen(new MainMenuScreen(game));
        } else {
            assets.getProgress();
        }
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        // show loads both images again, should this screen be shown once more.
        logo.dispose();
        tipImage.dispose();

    }

    @Override
    public void dispose() {

    }
}
