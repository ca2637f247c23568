package app.components2;

import com.badlogic.ashley.core.Component;

import com.badlogic.gdx.math.Polyline;

public class ShapeComponent implements Component {
    private Polyline shape;

    /**
     * Keeps the caller's instance, so later changes to it show through here.
     */
    public ShapeComponent(Polyline shape) {
        this.shape = shape;
    }
}
