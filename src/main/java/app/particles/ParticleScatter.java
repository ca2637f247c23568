/*
 * Component holding randomly placed points with a tint and size; scatter replaces the point list
 * with count new points spread over the given area.
 */
package app.particles;

import com.badlogic.gdx.graphics.Color;

import java.util.Random;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;

public class ParticleScatter implements Component {
    public Array<Vector3> particles = new Array<>();
    public float spacing = 0.03125f;
    public int count;
    public Color tint;
    public float size;

    public ParticleScatter(int count, Color tint, float size) {
        this.count = count;
        this.tint = tint;
        this.size = size;
    }

    /**
     * A fresh array is built on each call, so earlier points are discarded; x falls in [0, width),
     * y in [0, height), and a count of 0 leaves the list empty.
     */
    public void scatter(float width, float height) {
        particles = new Array<>(count);
        Random random = new Random();
        for (int i = 0; i < count; ++i) {
            float x = random.nextFloat() * width;
            float y = random.nextFloat() * height;
            // z is spacing times a factor in [1, 2), so with the default 0.03125 it falls in
            // [0.03125, 0.0625).
            particles.add(new Vector3(x, y, spacing * (random.nextFloat() + 1)));
        }
    }
}
