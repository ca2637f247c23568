/*
 * Turns raw outline point lists from ShapeSet into Polygons for meteor collision. Each list holds
 * interleaved x,y pairs that are flipped vertically inside a 500-unit space and then scaled by
 * 0.015, so the full space becomes 7.5 units. The constructor builds the first shapeCount polygons
 * up front into cachedShapes.
 */
package app.entity;

import java.util.List;

import app.shapes.ShapeSet;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.utils.Array;

public class MeteorShapeCache {
    int shapeCount = 10;
    private Array<Polygon> cachedShapes = new Array<Polygon>();
    final List<float[]> shapeData;

    public MeteorShapeCache() {
        shapeData = new ShapeSet().getShapes();
        for (int i = 0; i < shapeCount; i++) {
            // shapeData must hold at least shapeCount entries, or List.get fails here during
            // construction.
            cachedShapes.add(getShape(i));
        }
    }

    private float[] mirrorY(float[] points, float size) {
        float[] transformedPoints = new float[points.length];
        for (int i = 0; i < points.length; i += 2) {
            transformedPoints[i] = points[i];
            // Pairs are read two at a time, so an array needs an even length. A point (100,400)
            // becomes (100,100) when size is 500.
            transformedPoints[i + 1] = size - points[i + 1];
        }
        return transformedPoints;
    }

    private float[] scale(float[] points, float scaleFactor) {
        float[] transformedPoints = new float[points.length];
        for (int i = 0; i < points.length; i ++) {
            transformedPoints[i] = points[i] * scaleFactor;
        }
        return transformedPoints;
    }

    public Polygon getShape(int index) {
        float[] points = shapeData.get(index);
        float size = 500;
        float scaleFactor = 0.015f;
        points = mirrorY(points, size);
        points = scale(points, scaleFactor);
        // After mirroring and scaling, (100,100) becomes (1.5,1.5).
        return new Polygon(points);
    }
}
