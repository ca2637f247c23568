/*
 * Entity component holding a d_2 created from the given x, y, width and height floats.
 */
package app.components2;

import ecs.Component;

import t2.d_2;

public class RectangleComponent extends Component {
    private d_2 rectangle;

    public RectangleComponent(float x, float y, float width, float height) {
        rectangle = new d_2(x, y, width, height);
    }

}
