/*
 * Single-method callback receiving an asset manager together with an asset bundle.
 */
package app.events;

import assets.AssetManager;
import particle.AssetBundle;

public interface EventHandler<T> {
    void handle(AssetManager target, AssetBundle bundle);
}
