package app.components2;

import com.badlogic.ashley.core.Component;

import com.badlogic.gdx.math.Rectangle;

/**
 * Holds a Rectangle built once from x, y, width and height in the constructor.
 */
public class BoxComponent implements Component {
    private Rectangle box;

    public BoxComponent(float x, float y, float width, float height) {
        this.box = new Rectangle(x,y,width,height);
    }
}
