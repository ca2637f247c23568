package systems;

import component.PositionComponent;
import components.ComponentTypes;
import game.core2.GameOptions;
import n1.b_2;
import ship.ShipComponent;

/**
 * A system, used to smooth out camera movement and position on targeted entity
 */
public class CameraFollowSystem extends p1.c_2 {

    private static final n1.j_2 cameraFilter = n1.j_2.d(ShipComponent.class).c();

    /**
     * The camera position this system drives; the constructor seeds it with the given start point.
     */
    private PositionComponent cameraPos;

    private float smoothing = 0.2f;

    private final z1.i_2 camera;


    public CameraFollowSystem(float x, float y, z1.i_2 cam) {
        super(cameraFilter);
        cameraPos = new PositionComponent();
        this.camera = cam;
        setPosition(x, y);
    }

    /**
     * Interpolates between the camera and the tracked position, then updates the camera.
     */
    private void applyCamera(z1.i_2 camera) {
        // Thrown on every update if the camera passed to the constructor is null.
        if (camera == null) {
            throw new IllegalArgumentException("camera cannot be null.");
        }

        cameraPos.x = t2.i_2.k(camera.a.a, cameraPos.x, smoothing);
        cameraPos.y = t2.i_2.k(camera.a.b, cameraPos.y, smoothing);

        camera.a.o(cameraPos.x, cameraPos.y, 0);

        camera.c();
    }

    private void followTarget(ShipComponent component, float dt) {
        // Skip one frame after the ship was pushed back by a collision
        if (component.hostile) {
            component.hostile = false;
            return;
        }

        b_2<PositionComponent> bPos = ComponentTypes.shipAlt;
        PositionComponent pos = bPos.a(component.body);
        float posX = pos.x;
        float posY = pos.y;

        // The float casts keep the half of odd values. The bounds are inset by these halves on
        // each side.
        float spawnW = (float) GameOptions.escapePodCapacity / 2;
        float spawnH = (float) GameOptions.shopItemCost / 2;
        // Calculate camera position to keep within bounds of the world
        float cameraX = t2.i_2.d(posX, spawnW, (float) GameOptions.baseRepairCost - spawnW);
        float cameraY = t2.i_2.d(posY, spawnH, (float) GameOptions.cargoCapacity - spawnH);
        cameraPos.x = cameraX;
        cameraPos.y = cameraY;

        setPosition(cameraPos.x, cameraPos.y);
    }

    private void setPosition(float x, float y) {
        cameraPos.x = x;
        cameraPos.y = y;
    }

    @Override
    protected void k(n1.f_2 entity, float dt) {
        b_2<ShipComponent> bData = ComponentTypes.shipA;
        ShipComponent component = bData.a(entity);

        // applyCamera still runs when there is no ShipComponent or when the frame was skipped.
        if (component != null) {
            followTarget(component, dt);
        }

        // Runs once per matched entity, so several ships move the camera several times per frame.
        applyCamera(camera);
    }
}
