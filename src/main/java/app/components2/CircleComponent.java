package app.components2;

import com.badlogic.ashley.core.Component;

import com.badlogic.gdx.math.Polygon;

public class CircleComponent implements Component {
    private Polygon circle;

    /**
     * Keeps the caller's instance, so later changes to it show through here.
     */
    public CircleComponent(Polygon circle) {
        this.circle = circle;
    }
}
