/*
 * Entity component that stores the given l_2 reference as its only state.
 */
package app.components2;

import ecs.Component;

import t2.l_2;

public class CircleComponent extends Component {
    private l_2 circle;

    public CircleComponent(l_2 circle) {
        this.circle = circle;
    }
}
