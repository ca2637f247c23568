/*
 * Keeps the camera eased toward each ship and held inside the world area. For every ShipComponent
 * entity, processEntity calls followTarget to clamp the body's position into a rectangle bounded
 * by half-extents from GameOptions, and stores the result in cameraPos. It then calls applyCamera,
 * which moves the camera 20% of the way from its current position toward cameraPos. The lerped
 * value is written back into cameraPos. So when followTarget returns early, the next applyCamera
 * finds no gap and the camera stays still for that frame.
 */
package systems;

import component.PositionComponent;
import components.ComponentTypes;
import game.core2.GameOptions;
import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import ship.ShipComponent;

/**
 * A system, used to smooth out camera movement and position on targeted entity
 */
public class CameraFollowSystem extends IteratingSystem {

    /**
     * Every entity with a ShipComponent is treated as a camera target.
     */
    private static final Family cameraFilter = Family.all(ShipComponent.class).get();

    /**
     * Holds the clamped target after followTarget and the eased camera position after applyCamera.
     */
    private PositionComponent cameraPos;

    /**
     * Fraction of the remaining gap closed per processed entity: camera at 0 and target at 100
     * gives 20, then 36, then 48.8.
     */
    private float smoothing = 0.2f;

    private final OrthographicCamera camera;


    /**
     * The start point only seeds cameraPos; the camera itself does not move until the first
     * processEntity call.
     */
    public CameraFollowSystem(float x, float y, OrthographicCamera cam) {
        super(cameraFilter);
        cameraPos = new PositionComponent();
        this.camera = cam;
        setPosition(x, y);
    }

    /**
     * Interpolates between the camera and the tracked position, then updates the camera.
     */
    private void applyCamera(OrthographicCamera camera) {
        if (camera == null) {
            throw new IllegalArgumentException("camera cannot be null.");
        }

        // MathUtils.lerp(from, to, t) is from + (to - from) * t, so this moves from the camera's
        // current x toward the stored target.
        cameraPos.x = MathUtils.lerp(camera.position.x, cameraPos.x, smoothing);
        cameraPos.y = MathUtils.lerp(camera.position.y, cameraPos.y, smoothing);

        // The camera is placed at z = 0 on every update.
        camera.position.set(cameraPos.x, cameraPos.y, 0);

        camera.update();
    }

    private void followTarget(ShipComponent component, float dt) {
        // Skip one frame after the ship was pushed back by a collision
        if (component.hostile) {
            component.hostile = false;
            return;
        }

        ComponentMapper<PositionComponent> bPos = ComponentTypes.shipAlt;
        PositionComponent pos = bPos.get(component.body);
        float posX = pos.x;
        float posY = pos.y;

        // Half-extents keep the view edges inside the area: with an extent of 20, spawnW is 10 and
        // a ship at x = 5 is clamped to 10.
        float spawnW = (float) GameOptions.escapePodCapacity / 2;
        float spawnH = (float) GameOptions.shopItemCost / 2;
        // Calculate camera position to keep within bounds of the world
        float cameraX = MathUtils.clamp(posX, spawnW, (float) GameOptions.baseRepairCost - spawnW);
        float cameraY = MathUtils.clamp(posY, spawnH, (float) GameOptions.cargoCapacity - spawnH);
        cameraPos.x = cameraX;
        cameraPos.y = cameraY;

        setPosition(cameraPos.x, cameraPos.y);
    }

    private void setPosition(float x, float y) {
        cameraPos.x = x;
        cameraPos.y = y;
    }

    @Override
    protected void processEntity(Entity entity, float dt) {
        ComponentMapper<ShipComponent> bData = ComponentTypes.shipComponent;
        ShipComponent component = bData.get(entity);

        if (component != null) {
            followTarget(component, dt);
        }

        // Runs once per matching entity, so with several ships the camera eases again for each one
        // in the same frame.
        applyCamera(camera);
    }
}
