package app.components2;

import com.badlogic.ashley.core.Component;

import com.badlogic.gdx.math.Ellipse;

/**
 * Holds an Ellipse built once from x, y, width and height in the constructor.
 */
public class RectangleComponent implements Component {
    private Ellipse rectangle;

    public RectangleComponent(float x, float y, float width, float height) {
        rectangle = new Ellipse(x, y, width, height);
    }

}
