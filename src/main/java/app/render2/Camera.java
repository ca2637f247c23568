package app.render2;

import com.badlogic.gdx.math.Matrix4;

import com.badlogic.gdx.math.Vector3;

/**
 * Holds the matrices that project and unproject read; the caller must keep combined and
 * invProjectionView current through update.
 */
public abstract class Camera {
    public final Vector3 position = new Vector3();
    public final Vector3 direction = new Vector3(0, 0, -1);
    public final Vector3 up = new Vector3(0, 1, 0);
    public final Matrix4 projection = new Matrix4();
    public final Matrix4 view = new Matrix4();
    public final Matrix4 combined = new Matrix4();
    public final Matrix4 invProjectionView = new Matrix4();
    public float near = 1;
    public float far = 100;

    public float viewportX = 0;
    public float viewportY = 0;

    public final com.badlogic.gdx.math.Frustum frustum = new com.badlogic.gdx.math.Frustum();

    public abstract void update();

    private final Vector3 tmp = new Vector3();

    /**
     * Works on vec in place. -1..1 is mapped onto the viewport, so with width 800 and x 0 a value
     * of 0 lands at 400. Depth goes from -1..1 to 0..1.
     */
    public Vector3 project (Vector3 vec, float x, float y, float viewportWidth, float viewportHeight) {
        vec.prj(combined);
        vec.x = viewportWidth * (vec.x + 1) / 2 + x;
        vec.y = viewportHeight * (vec.y + 1) / 2 + y;
        vec.z = (vec.z + 1) / 2;
        return vec;
    }

    public Vector3 unproject (Vector3 screenCoords, float viewportX, float viewportY, float viewportWidth, float viewportHeight) {
        // The viewportX and viewportY parameters shadow the fields of the same name. Screen y is
        // subtracted from Gdx.graphics.getHeight() before the offset is removed.
        float x = screenCoords.x - viewportX, y = com.badlogic.gdx.Gdx.graphics.getHeight() - screenCoords.y - viewportY;
        screenCoords.x = (2 * x) / viewportWidth - 1;
        screenCoords.y = (2 * y) / viewportHeight - 1;
        screenCoords.z = 2 * screenCoords.z - 1;
        screenCoords.prj(invProjectionView);
        return screenCoords;
    }

    private final com.badlogic.gdx.math.collision.Ray ray = new com.badlogic.gdx.math.collision.Ray(new Vector3(), new Vector3());

}
