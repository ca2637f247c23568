/*
 * Component for a coloured splash at a point, starting alive with its timer at zero.
 */
package game2;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.ashley.core.Component;

public class Splash implements Component {
    public float x;
    public float y;
    public float time;
    public boolean alive;
    public Color color;

    public Splash(float x, float y, Color color) {
        this.x = x;
        this.y = y;
        time = 0f;
        alive = true;
        // The colour is copied, so changing the caller's Color afterwards does not alter this
        // splash.
        this.color = new Color(color);
    }
}
