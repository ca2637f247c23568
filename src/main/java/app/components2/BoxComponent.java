/*
 * Entity component holding a p_2 built from the given x, y, width and height.
 */
package app.components2;

import ecs.Component;

import t2.p_2;

public class BoxComponent extends Component {
    private p_2 box;

    public BoxComponent(float x, float y, float width, float height) {
        this.box = new p_2(x,y,width,height);
    }
}
