/*
 * Flies a small ship sprite back and forth across a Stage forever, leaving a trail of particle
 * effects at its center. createShip builds the Image and its endless action loop and must run
 * before render, which reads the ship's position each frame. render starts an effect every 0.05
 * seconds and draws and cleans up the shared EffectManager's effects within the stage's batch.
 */
package game.ship;

import context.GameContext;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.core.GameShapeDrawer;

import s.EffectManager;

import com.badlogic.gdx.math.Vector2;

public class ShipFlyby {
    private final Stage stage;
    private final GameContext game;
    private final EffectManager effects;
    private Image ship ;
    private final Vector2 position = new Vector2();
    float scale = 0.3f;
    private float resetInterval = 0.05f;
    private float timer = 0f;

    public ShipFlyby(Stage stage, GameContext game) {
        this.stage = stage;
        this.game = game;

        effects = EffectManager.INSTANCE;
        // Binds the shared GameShapeDrawer to this stage's batch.
        GameShapeDrawer.getInstance().initialize(stage.getBatch());
    }

    private TextureRegion loadSprite(String filename) {
        TextureAtlas.AtlasRegion thumbnail = game.getAtlas().findRegion(filename);
        return new TextureRegion(thumbnail);
    }

    private void placeAtLeftEdge() {
        // Picks a random y from 0 up to the stage height minus the scaled ship height, and starts
        // the ship one unscaled width left of the stage.
        double screenHeight = Math.random() * (stage.getHeight() - (ship.getHeight() * scale));
        ship.setPosition(-ship.getWidth(), (float) screenHeight);
        ship.setRotation(270);
    }

    private void resetToRightEdge() {
        ship.setPosition(stage.getWidth(), ship.getY());
    }

    private void faceRight() {
        ship.setRotation(90);
    }

    public Image getShip() {
        return ship;
    }

    public void render(float delta) {
        Batch batch = stage.getBatch();
        batch.begin();

        // Counts down elapsed time; on reaching zero one effect starts at the ship's center and
        // the timer resets, so at most one effect starts per frame, about twenty per second at
        // short frame times.
        timer -= delta;

        float centerX = getShip().getX() + (getShip().getWidth() / 2);
        float centerY = getShip().getY() + (getShip().getHeight() / 2);
        if (timer <= 0) {
            ParticleEffectPool.PooledEffect dieEffect = effects.obtainEffect(1.5f * 10 );
            position.set(centerX, centerY);
            effects.startEffect(position, dieEffect);

            timer = resetInterval;
        }

        effects.draw(batch, delta);

        batch.end();
        effects.cleanUp();
    }

    public Image createShip() {
        ship = new Image(loadSprite("ships/orange_small_resized"));
        ship.setScale(scale);
        ship.setOrigin(ship.getWidth() / 2, ship.getHeight() / 2);

        // One cycle lasts 15 seconds: 5 s moving right at a new random height, a 5 s pause, then a
        // jump to the right edge, a turn to 90 degrees and 5 s moving back left.
        ship.addAction(Actions.forever(
                Actions.sequence(
                        Actions.run(() -> placeAtLeftEdge()),
                        Actions.moveBy(stage.getWidth() + ship.getWidth(), 0, 5f),
                        Actions.delay(5f),
                        Actions.run(() -> resetToRightEdge()),
                        Actions.run(() -> faceRight()),
                        Actions.moveBy(-stage.getWidth() - ship.getWidth(), 0, 5f)
                )
        ));

        return ship;
    }

}
