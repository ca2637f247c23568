/*
 * Moves pirates each frame and emits their engine trail. A pirate with Motion orbits its Target
 * point. One without Motion flies straight to the Target's destination, or only logs if there is
 * none. Straight flight adds a seek vector from the box center to a weighted obstacle-avoidance
 * vector. applySteering then eases velocity toward that sum, turns the heading stored in the
 * VectorComponent's x, and integrates position. Position, velocity and heading are all changed in
 * place on the entity's components.
 */
package pirate;

import systembase.IteratingSystem;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import com.badlogic.gdx.math.Vector2;

import component.PositionComponent;
import component.ScaleComponent;
import component.VelocityComponent;
import component.VectorComponent;

import components.ComponentTypes;

import app.components.Motion;
import app.components.PirateBehavior;
import app.components.Target;

import game.core.Vector2D;

import game.util.GameLog;

import fx.Effects;

import game2.DockableShip;
import game2.Slot;

/** Moves Pirate entities/AI to a target point (eg. {@link Target}). */
public class PirateMoveSystem extends IteratingSystem {

    private static final Family moveFilter =
        Family.all(PirateBehavior.class, Target.class, VelocityComponent.class,
                PositionComponent.class, ScaleComponent.class, VectorComponent.class)
        .get();

    public PirateMoveSystem() {
        super(moveFilter);
    }

    private void applySteering(PositionComponent pos, VelocityComponent vel, VectorComponent vec, Vector2D accel, float dt) {
        float smoothness = .05f;

        // The velocity moves 5% of the way toward the requested vector per call, regardless of dt.
        // For example, from 0 with a request of 10 it becomes 0.5, then 0.975.
        vel.velocityX += (accel.x - vel.velocityX) * smoothness;
        vel.velocityY += (accel.y - vel.velocityY) * smoothness;

        float desiredAngle = (float) Math.toDegrees((float) Math.atan2(vel.velocityY, vel.velocityX));
        // Both angles are brought into [0, 360) so the difference below compares like ranges; a
        // zero velocity gives atan2 = 0, so the heading aims at 0 degrees.
        desiredAngle = (desiredAngle + 360) % 360;
        float currentAngle = (vec.x + 360) % 360;
        vec.x = currentAngle;

        // Wrapping the difference into [-180, 180] picks the shorter turn. For a desired angle of
        // 10 and a current angle of 350, the diff -340 becomes +20.
        float diff = desiredAngle - currentAngle;
        if (diff > 180) {
            diff -= 360;
        } else if (diff < -180) {
            diff += 360;
        }

        float maxTurnSpeed = 180f;
        // 180 * dt reaches 1 at dt = 1/180, so at 60 FPS (dt about 0.0167) the factor is capped at
        // 1 and the heading snaps fully to the desired angle. The result can leave [0, 360), for
        // example 350 + 20 = 370, and is normalized on the next call.
        float turnAmount = Math.min(maxTurnSpeed * dt, 1f);
        vec.x += diff * turnAmount;

        // Position uses the velocity already updated this call.
        pos.x += vel.velocityX * dt;
        pos.y += vel.velocityY * dt;
    }

    /**
     * Obstacles are every entity with a position and scale except Slot and DockableShip entities.
     * Each of the pirate's four corners within safeRadius of an obstacle's center adds a push away
     * from that center. The push strength is (1 - dist/safeRadius) * 3 and its weight is 1/dist,
     * with dist floored at 0.1. For example, with two 10-wide boxes the safeRadius is 15; a corner
     * 6 away pushes with 1.8 at weight 1/6.
     */
    private Vector2D computeAvoidance(PositionComponent pos, ScaleComponent size, float gradient, float obstacleBuffer) {
        Vector2D avoidance = new Vector2D(0, 0);
        float[][] samples = buildSamplePoints(pos, size);
        float totalStrength = 0;
        float padding = 5f;

        Family family = Family.all(PositionComponent.class, ScaleComponent.class)
            .exclude(Slot.class, DockableShip.class)
            .get();
        for (Entity obstacle : getEngine().getEntitiesFor(family)) {
            PositionComponent ob = ComponentTypes.shipAlt.get(obstacle);
            // The pirate itself is no obstacle.
            if (ob == pos)
                continue;
            ScaleComponent os = ComponentTypes.scaleComponent.get(obstacle);
            Vector2D obCenter = new Vector2D(ob.x + os.scaleX / 2f, ob.y + os.scaleY / 2f);
            // The safe radius is the average of the two widths plus the padding; only scaleX is
            // used, so boxes are treated as circles by width.
            float safeRadius = ((size.scaleX + os.scaleX) / 2f) + padding;

            for (float[] point : samples) {
                Vector2D diff = obCenter.subtract(new Vector2D(point[0], point[1]));
                if (diff.lengthSquared() < (safeRadius * safeRadius)) {
                    float dist = (float) Math.sqrt(diff.lengthSquared());
                    float strength = (1f - dist / safeRadius) * 3f;
                    Vector2D push = diff.scale(-strength / dist);
                    float weight = 1f / Math.max(dist, 0.1f);
                    avoidance = avoidance.add(push.scale(weight));
                    totalStrength += weight;
                }
            }
        }

        if (totalStrength > 0) {
            // The weighted average is normalized and rescaled, so any overlap yields a vector
            // whose length equals gradient and whose direction alone depends on the samples. With
            // no overlap, the zero vector is returned.
            avoidance = avoidance.scale(1f / totalStrength).normalize().scale(gradient);
        }
        return avoidance;
    }

    /**
     * The point uses the angle from before this frame's advance. The stored angle moves by
     * angularVel * dt degrees, wrapped by 360. For example, with the target at (100,100), radius
     * 50 and angle 0, the point is (150,100).
     */
    private Vector2 orbitTarget(Entity entity, Vector2 target, float radius, float dt, float angularVel) {
        Motion motion = ComponentTypes.motion.get(entity);
        float angle = motion.angle;
        motion.angle = (angle + angularVel * dt) % 360;
        float tx = target.x + (float) Math.cos(Math.toRadians(angle)) * radius;
        float ty = target.y + (float) Math.sin(Math.toRadians(angle)) * radius;
        return new Vector2(tx, ty);
    }

    /**
     * The corners assume the position is the box's minimum corner, extending by scaleX and scaleY.
     */
    private float[][] buildSamplePoints(PositionComponent pos, ScaleComponent size) {
        return new float[][]{
            {pos.x, pos.y},
            {pos.x + size.scaleX, pos.y},
            {pos.x, pos.y + size.scaleY},
            {pos.x + size.scaleX, pos.y + size.scaleY}
        };
    }

    /**
     * The seek vector always has length 1.5 * maxSpeed however far the target is, so pirates do
     * not slow on arrival.
     */
    private Vector2D computeSteering(PositionComponent pos, ScaleComponent size, Vector2 target, float maxSpeed) {
        Vector2D center = new Vector2D(pos.x + size.scaleX / 2f, pos.y + size.scaleY / 2f);
        Vector2D toTarget = new Vector2D(target.x - center.x, target.y - center.y);
        Vector2D guidance = toTarget.normalize().scale(maxSpeed * 1.5f);
        return guidance;
    }

    private void moveAroundTarget(Entity entity, float dt) {
        Target targetComp = ComponentTypes.target.get(entity);
        Vector2 target = targetComp.getTarget();
        Motion m = ComponentTypes.motion.get(entity);
        // Motion.velocityX serves as the orbit radius and Motion.velocityY as the angular speed in
        // degrees per second.
        Vector2 targetPoint = orbitTarget(entity, target, m.velocityX, dt, m.velocityY);
        moveTowards(entity, targetPoint, dt);
    }

    @Override
    protected void processEntity(Entity entity, float dt) {
        PirateBehavior behavior = ComponentTypes.pirate.get(entity);
        Target targetComp = ComponentTypes.target.get(entity);

        // Motion takes precedence over a destination; PatrolSystem removes Motion to switch a
        // pirate from circling to direct flight.
        if (ComponentTypes.motion.has(entity))
            moveAroundTarget(entity, dt);
        else if (targetComp.hasDestination())
            moveTowards(entity, targetComp.getTarget(), dt);
        else
            GameLog.logTagged("PirateMoveSystem", "No target set for pirate entity");

        Effects.instance.emitTrail(entity, 0.08f);
    }

    // Steers the entity toward a point while avoiding nearby obstacles.
    protected void moveTowards(Entity entity, Vector2 target, float dt) {
        PirateBehavior behavior = ComponentTypes.pirate.get(entity);
        VelocityComponent vel = ComponentTypes.velocityComponent.get(entity);
        PositionComponent pos = ComponentTypes.shipAlt.get(entity);
        ScaleComponent size = ComponentTypes.scaleComponent.get(entity);
        VectorComponent vec = ComponentTypes.vectorComponent.get(entity);

        Vector2D desired = computeSteering(pos, size, target, behavior.speed);
        // Avoidance is scaled to the pirate's speed while the seek vector is 1.5 times that. At
        // speed 4, for example, an obstacle dead ahead gives 6 - 4 = 2 forward, so the pirate
        // slows but keeps approaching.
        Vector2D avoidance = computeAvoidance(pos, size, behavior.speed, dt);
        desired = desired.add(avoidance);

        applySteering(pos, vel, vec, desired, dt);
    }

}
