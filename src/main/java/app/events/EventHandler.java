package app.events;

import com.badlogic.gdx.assets.AssetManager;
import particle.AssetBundle;

/**
 * The type parameter T does not appear in the handle signature.
 */
public interface EventHandler<T> {
    void handle(AssetManager target, AssetBundle bundle);
}
