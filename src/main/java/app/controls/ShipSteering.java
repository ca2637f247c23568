/*
 * Turns the drag line into ship motion on each update. update reads the ship body's
 * VelocityComponent, eases its spin toward maxSpeed times the drag length through clampSpeed, and
 * then sets the velocity along the drag direction scaled by that spin. It also writes the drag
 * angle into the body's VectorComponent x. trail, speed, lastSpeed and timer persist between
 * calls, so the last heading and angle hold after the drag is released.
 */
package app.controls;

import com.badlogic.gdx.math.Vector2;

import component.VectorComponent;
import component.VelocityComponent;
import components.ComponentTypes;
import game.core2.GameManager;
import ship.ShipComponent;
import systems.ThrottleControl;

public class ShipSteering {

    private Vector2 trail = new Vector2();
    private float speed;
    private float lastSpeed, timer = 0;
    private final float maxSpeed;
    private final DragLine line;
    private ShipComponent target;

    public ShipSteering(DragLine line) {
        this.line = line;
        // The player's maximum speed is read once here, so the game session must exist when this
        // object is built.
        maxSpeed = GameManager.instance.getSession().getPlayerData().getStatSpeed().getMaxValue();
    }

    private VectorComponent getTargetStyle() {
        return ComponentTypes.vectorComponent.get(target.body);
    }

    private VelocityComponent getTargetPath() {
        return ComponentTypes.velocityComponent.get(target.body);
    }

    // Every 0.1s moves the speed by 0.4 towards maxSpeed scaled by the drag length
    public float clampSpeed(float spin, float delta) {
        // Time accumulates, and one step of at most 0.4 is taken only when more than 0.1 has built
        // up; the leftover time is dropped by the reset to 0. For example, with maxSpeed 10 and
        // drag length 0.5 the target is 5, so a spin of 4.8 becomes min(5.2, 5) = 5.
        timer += delta;
        if (timer > 0.1f) {
            float length = line.getLength();
            if (spin < maxSpeed * length) {
                spin = Math.min(spin + 0.4f, maxSpeed * length);
            } else if (spin > maxSpeed * length) {
                spin = Math.max(spin - 0.4f, maxSpeed * length);
            }
            timer = 0;
        }
        return spin;
    }

    public void update(float spin, ShipComponent ship) {
        this.target = ship;
        VelocityComponent path = getTargetPath();
        // The first argument of update reaches clampSpeed as its delta, so callers pass the frame
        // time there.
        spin = clampSpeed(path.spin, spin);
        path.spin = spin;
        if (spin > 0) {
            Vector2 dir = line.getDirection();
            // A zero direction leaves trail at the last heading, so a moving ship keeps its course
            // while the knob sits at the start.
            if (dir.x != 0f || dir.y != 0f) {
                trail = dir;
            }
            // lastSpeed changes only while spin is positive, so this compares against the last
            // moving update.
            if (lastSpeed < path.spin) {
                ThrottleControl.applyBrake(path);
            }
            lastSpeed = path.spin;
        } else {
            trail = line.getDirection();
        }
        path.velocityX = trail.x * path.spin;
        path.velocityY = trail.y * path.spin;
        VectorComponent style = getTargetStyle();
        // speed holds an angle in degrees and keeps the previous angle when the drag has zero
        // length.
        if (line.getLength() > 0) {
            speed = line.getAngle();
        }
        style.x = speed;
    }
}
