package game.util;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Base for views that expose their batch through getBatch().
 */
public abstract class ViewBase extends Game {

    public  abstract SpriteBatch getBatch();

}
