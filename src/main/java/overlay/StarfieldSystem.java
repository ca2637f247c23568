/*
 * Reuses CameraFollowSystem's following logic on a second camera, starting from the given
 * position.
 */
package overlay;

import com.badlogic.gdx.graphics.OrthographicCamera;

import systems.CameraFollowSystem;

/**
 * Keeps the overlay camera on the ship within the map, as CameraFollowSystem does for the game
 * camera. Priority 1 runs it after CameraFollowSystem, which keeps the frame it skips after a push.
 */
public class StarfieldSystem extends CameraFollowSystem {

    public StarfieldSystem(float x, float y, OrthographicCamera camera) {
        super(x, y, camera);
        // Set after super, so this value overrides whatever the parent constructor chose.
        priority = 1;
    }
}
