/*
 * Entity component that stores the given m_2 reference as its only state.
 */
package app.components2;

import ecs.Component;

import t2.m_2;

public class ShapeComponent extends Component {
    private m_2 shape;

    public ShapeComponent(m_2 shape) {
        this.shape = shape;
    }
}
