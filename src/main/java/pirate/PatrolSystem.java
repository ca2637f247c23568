/*
 * Switches patrolling pirates to a cargo raid when they get close to the player ship. On the first
 * frames it caches the player ship's body as targetEntity, and it keeps that reference once found.
 * For each pirate in PATROL state, it compares the pirate's position with the ship's. Within 5
 * units it sets STEAL_CARGO, points the pirate's Target at the ship and removes Motion. Losing
 * Motion also drops the pirate from this system's family, so the switch happens once.
 */
package pirate;

import systembase.IteratingSystem;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import com.badlogic.gdx.math.Vector2;

import component.PositionComponent;

import components.ComponentTypes;

import app.components.Motion;
import app.components.PirateBehavior;
import app.components.PirateState;

import dock.DockFactory;

import ship.ShipComponent;

public class PatrolSystem extends IteratingSystem {

    private static  Family entityFilter =
        Family.all(PirateBehavior.class, PositionComponent.class, Motion.class)
        .get();


    /**
     * This is looked up lazily in processEntity; until a player ship exists, every pirate is
     * skipped.
     */
    private Entity targetEntity;

    public PatrolSystem() {
        super(entityFilter);
    }


    private void stealIfClose(Entity entity) {

        final PositionComponent pos = ComponentTypes.shipAlt.get(entity);
        final PositionComponent targetPos = ComponentTypes.shipAlt.get(targetEntity);

        // Distance is measured between the raw position components, not box centers. For example,
        // the pirate at (0,0) and the ship at (3,4) are exactly 5 apart, which still triggers.
        if (Vector2.dst(pos.x, pos.y, targetPos.x, targetPos.y) <= 5f) {
            ComponentTypes.pirate.get(entity).state = PirateState.STEAL_CARGO;
            ComponentTypes.target.get(entity).setTargetEntity(targetEntity);
            // Without Motion, PirateMoveSystem flies it straight at the ship instead of circling.
            entity.remove(Motion.class);
        }
    }

    @Override
    public void addedToEngine(Engine engine) {
        super.addedToEngine(engine);
    }

    @Override
    protected void processEntity(Entity entity, float dt) {

        if(targetEntity == null) {
            ShipComponent ship = DockFactory.findPlayerShip(getEngine());
            if(ship != null)
                targetEntity = ship.body;
        }

        if(targetEntity == null)
            return;

        // Pirates in any other state pass through untouched here.
        PirateState state = ComponentTypes.pirate.get(entity).state;

        if(PirateState.PATROL.equals(state))
            stealIfClose(entity);
    }


}
