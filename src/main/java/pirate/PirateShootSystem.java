/*
 * Lets idle pirates fire missiles at the docked ship. The first time a docked ship is found it is
 * cached in target, and every later frame uses that reference. Each pirate's cooldown counts down
 * only while its center is within 300 units of the ship's center. When the cooldown drops below
 * zero, a missile spawns from the pirate toward the ship and the cooldown resets to 4 seconds.
 * EscapeSystem removes Idle, which ends shooting for a fleeing pirate.
 */
package pirate;

import systembase.IteratingSystem;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import com.badlogic.gdx.math.Vector2;

import component.PositionComponent;

import components.ComponentTypes;

import app.components.Idle;
import app.components.PirateBehavior;

import app.physics.EntityMath;

import game.core2.GameManager;

import game.util.GameLog;

import game.docking.DockedShips;

import factory.EntityFactory;

/**
 * Handles {@link PirateBehavior} ai firing missiles at the docked ship when it is in range.
 */
public class PirateShootSystem extends IteratingSystem {
    private static final Family shootFilter =
        Family.all(PirateBehavior.class, Idle.class, PositionComponent.class)
            .get();

    private final EntityFactory missileFactory;

    /**
     * This stays null until a docked ship exists; while it is null every pirate returns early.
     */
    Entity target;

    public PirateShootSystem(EntityFactory missileFactory) {
        super(shootFilter);
        this.missileFactory = missileFactory;
    }

    @Override
    protected void processEntity(Entity entity, float dt) {
        PirateBehavior stats = ComponentTypes.pirate.get(entity);


        if(target == null) {
            target = DockedShips.getDockedShip(getEngine());
            if(target == null)
                return;
        }

        Vector2 p = EntityMath.getCenter(entity);
        Vector2 dest = EntityMath.getCenter(target);
        if (p.dst(dest) <= 300) {
            stats.cooldown -= dt;
            // The strict < 0 means a pirate's starting cooldown sets the delay before its first
            // shot; later shots are at least 4 seconds apart while in range.
            if (stats.cooldown < 0f) {
                fireMissile(p, dest);
                stats.cooldown = 4f;
            }
        }
    }



    private void fireMissile(Vector2 start, Vector2 target) {
        GameManager.instance.showMessage("Missile Incoming !!");
        GameLog.log("Pirate shooting at player");
        // The spawn call takes the destination before the start point.
        final Entity missile = missileFactory.missiles().spawn(target, start,5f, 1);
        getEngine().addEntity(missile);
    }

}
