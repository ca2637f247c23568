/*
 * Each frame, unless joystick mode is on, steps every ship's rotation angle by its turn rate. It
 * then rebuilds the velocity from that angle and the speed held in velocity.spin, and copies the
 * angle into VectorComponent.x. reset zeroes the velocity and clears the turn flag, and it leaves
 * the angle alone.
 */
package player;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.gdx.math.MathUtils;

import component.RotationComponent;
import component.VectorComponent;
import component.VelocityComponent;
import components.ComponentTypes;
import game.MainGame;
import game.core.Rotation;
import game.core2.ControlMode;
import game.core2.GameOptions;
import ship.EmptyComponent;
import ship.MovementComponent;

/**
 * Flies the player ship for the keyboard and button controls: turns it by turnRate while a turn is
 * held and sends it at its speed where it points. In MOBILE_JOYSTICK mode ShipSteering does this.
 */
public class PlayerSystem extends IteratingSystem {

    public PlayerSystem(MainGame game) {
        super(Family.all(EmptyComponent.class, RotationComponent.class, MovementComponent.class, VelocityComponent.class, VectorComponent.class).get());
    }

    @Override
    public void update(float deltaTime) {
        // In joystick mode processEntity never runs, so this system leaves the angle and velocity
        // as they were.
        if (!GameOptions.SettingsToggles.isControlMode(ControlMode.MOBILE_JOYSTICK)) {
            super.update(deltaTime);
        }
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        RotationComponent rotation = ComponentTypes.rotationComponent.get(entity);
        VelocityComponent velocity = ComponentTypes.velocityComponent.get(entity);
        // Left takes precedence: if both checks report true, only the left turn applies.
        if (rotation.rotationMode.isRotateLeft()) {
            // turnRate is added once per processed frame, without deltaTime. turnRate 3 at 60
            // frames per second turns 180 degrees in a second.
            rotation.angle += ComponentTypes.movementComponent.get(entity).turnRate;
        } else if (rotation.rotationMode.isRotateRight()) {
            rotation.angle -= ComponentTypes.movementComponent.get(entity).turnRate;
        }
        ComponentTypes.vectorComponent.get(entity).x = rotation.angle;
        // Speed comes from velocity.spin. At angle 90 with spin 200, velocityX is 0 and velocityY
        // is 200, so the ship moves where it points.
        velocity.velocityX = MathUtils.cosDeg(rotation.angle) * velocity.spin;
        velocity.velocityY = MathUtils.sinDeg(rotation.angle) * velocity.spin;
    }

    /**
     * Stops the ship and its turn.
     */
    public void reset() {
        for (Entity entity : getEntities()) {
            // Only the state this system reads is cleared. The angle stays, so the ship keeps its
            // heading after a reset.
            ComponentTypes.velocityComponent.get(entity).reset();
            ComponentTypes.rotationComponent.get(entity).rotationMode = Rotation.ROTATE_NONE;
        }
    }
}
