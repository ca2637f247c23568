/*
 * Base camera that holds orientation vectors plus projection, view, combined and inverse matrices;
 * subclasses must fill these in update. project pushes a world point through combined into a
 * viewport. unproject undoes those steps through invProjectionView. Both methods change and return
 * the vector passed in.
 */
package app.render2;

import com.badlogic.gdx.math.Matrix4;

import t2.r_2;

public abstract class Camera {
    public final r_2 position = new r_2();
    public final r_2 direction = new r_2(0, 0, -1);
    public final r_2 up = new r_2(0, 1, 0);
    public final Matrix4 projection = new Matrix4();
    public final Matrix4 view = new Matrix4();
    public final Matrix4 combined = new Matrix4();
    public final Matrix4 invProjectionView = new Matrix4();
    public float near = 1;
    public float far = 100;

    public float viewportX = 0;
    public float viewportY = 0;

    public final t2.e_2 frustum = new t2.e_2();

    public abstract void update();

    private final r_2 tmp = new r_2();

    /**
     * After the transform, a of -1 maps to x and +1 to x+width; depth c moves from [-1,1] to
     * [0,1], e.g. 0 becomes 0.5.
     */
    public r_2 project (r_2 vec, float x, float y, float viewportWidth, float viewportHeight) {
        vec.m(combined);
        vec.a = viewportWidth * (vec.a + 1) / 2 + x;
        vec.b = viewportHeight * (vec.b + 1) / 2 + y;
        vec.c = (vec.c + 1) / 2;
        return vec;
    }

    public r_2 unproject (r_2 screenCoords, float viewportX, float viewportY, float viewportWidth, float viewportHeight) {
        // Screen y is flipped by subtracting it from the value of r1.i_2.b.c() before the viewport
        // offset is removed; the lines after this reverse project's scaling.
        float x = screenCoords.a - viewportX, y = r1.i_2.b.c() - screenCoords.b - viewportY;
        screenCoords.a = (2 * x) / viewportWidth - 1;
        screenCoords.b = (2 * y) / viewportHeight - 1;
        screenCoords.c = 2 * screenCoords.c - 1;
        screenCoords.m(invProjectionView);
        return screenCoords;
    }

    private final u2.b_2 ray = new u2.b_2(new r_2(), new r_2());

}
