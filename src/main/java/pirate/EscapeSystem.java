/*
 * Flies flagged pirates off the map and deletes them. The first frame a pirate carries Flags with
 * dockedFlag false, startEscape aims its Target at an edge point and drops Idle. It then sets
 * dockedFlag, so that setup runs once per pirate. Every frame, updateEscape sets hostileFlag once
 * the pirate's box lies wholly outside the bounds. Any entity with hostileFlag set is removed from
 * the engine in that same call.
 */
package pirate;

import systembase.IteratingSystem;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import com.badlogic.gdx.math.Vector2;

import component.ScaleComponent;
import component.PositionComponent;

import components.ComponentTypes;

import app.components.Flags;
import app.components.Idle;
import app.components.PirateBehavior;
import app.components.Target;

import app.physics.EntityMath;

import game.core2.GameOptions;

import game.util.GameLog;

/** Handles entities that should escape. */
public class EscapeSystem extends IteratingSystem {

    private static final Family escapeFilter =
        Family.all(PirateBehavior.class, Flags.class)
        .get();

    public EscapeSystem() {
        super(escapeFilter);
    }

    @Override
    protected void processEntity(Entity entity, float dt) {
        Flags flags = ComponentTypes.flags.get(entity);
        if(!flags.dockedFlag)
            startEscape(entity, flags);

        updateEscape(entity, flags);
    }

    private void updateEscape(Entity entity, Flags flags) {
        if(!flags.hostileFlag && isOutsideBounds(entity))
            flags.hostileFlag = true;

        if(flags.hostileFlag) {
            GameLog.logTagged("EscapeSystem", "Removing entity");
            getEngine().removeEntity(entity);
        }
    }

    private static void startEscape(Entity entity, Flags flags) {

        GameLog.logTagged("PirateSystem", "PirateSystem: Escape");

        // The edge point comes from the entity's position, so each pirate heads for an edge chosen
        // from where it is.
        Vector2 liestPoint = EntityMath.getEdgeDirection(ComponentTypes.shipAlt.get(entity));

        Target target = ComponentTypes.target.get(entity);

        // Pirates that never got a Target receive a new one; existing ones are just redirected,
        // keeping any other state they hold.
        if(target == null)
            entity.add(new Target(liestPoint));

        else
            target.setTargetPoint(liestPoint);

        // Removing Idle takes the pirate out of PirateShootSystem's family, so it stops firing
        // while it flees.
        entity.remove(Idle.class);

        flags.dockedFlag = true;
    }

    private boolean isOutsideBounds(Entity entity) {


        PositionComponent pos = ComponentTypes.shipAlt.get(entity);
        ScaleComponent size = ComponentTypes.scaleComponent.get(entity);

        float sx = GameOptions.baseRepairCost;
        float sy = GameOptions.cargoCapacity;

        // The check is true only when the whole box is past an edge. For example, with x = -20 and
        // scaleX = 16, the right side is at -4 < 0, so the pirate counts as outside. The bounds
        // width and height are read from GameOptions.baseRepairCost and GameOptions.cargoCapacity.
        return pos.x + size.scaleX < 0
            || pos.x > sx
            || pos.y + size.scaleY < 0
            || pos.y > sy;
    }
}
