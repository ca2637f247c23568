/*
 * Draws red debug shapes around the player's ship while its MiningComponent reports mining:
 * outlines of each Targetable entity's bounds, a circle at the ship's dock point, and lines from
 * the ship's center to each Targetable center. The per-entity step does nothing; GameRenderSystem
 * calls render inside its open batch when FeatureFlags.drawShapes is set. Each helper looks the
 * ship up again through DockFactory.findShip, so render's null check is what guards them.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;

import component.BoundsComponent;
import components.ComponentTypes;
import game.core.GameShapeDrawer;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Circle;
import dock.DockFactory;
import dock.DockUtils;
import ship.MiningComponent;
import ship.ShipComponent;
import app.physics.EntityMath;
import systembase.IteratingSystem;
import targeting.Targetable;

public class CollisionDebugSystem extends IteratingSystem {
    /**
     * Ship entities only give the system its engine membership; the drawing queries the Targetable
     * family instead.
     */
    private static final Family signature = Family.all(ShipComponent.class).get();
    private static final Family boundsSignature = Family.all(Targetable.class).get();
    public CollisionDebugSystem()
    {
        super(signature);
    }
    @Override
    protected void processEntity(Entity entity, float deltaTime) {}
    public void render()
    {
        if (DockFactory.findShip(getEngine()) == null) return;
        // The ship body must carry a MiningComponent for this call; nothing is drawn while it is
        // not mining.
        if (getDebugComponent().isMining())
        {
            Color color = Color.RED;
            drawBounds(color);
            drawTarget(color);
            drawLinks(color);
        }
    }

    public void drawLinks(Color color)
    {
        // Lines start at the center of the ship's body entity, which is what getCameraCenter
        // returns.
        Vector2 cameraCenter = getCameraCenter();
        for(Entity entity : getEngine().getEntitiesFor(boundsSignature))
        {
            Vector2 cc = EntityMath.getCenter(entity);
            GameShapeDrawer.getInstance().drawLine(cameraCenter, cc, color);
        }
    }

    private Vector2 getCameraCenter() {
        return EntityMath.getCenter(DockFactory.findShip(getEngine()).body);
    }
    private MiningComponent getDebugComponent()
    {
        return DockFactory.findShip(getEngine()).body.getComponent(MiningComponent.class);
    }

    public void drawBounds(Color color) {
        for(Entity entity: getEngine().getEntitiesFor(boundsSignature))
        {
            // Every Targetable entity must also carry a BoundsComponent, which is read here
            // through the boundsComponent mapper.
            BoundsComponent component = ComponentTypes.boundsComponent.get(entity);
            GameShapeDrawer.getInstance().drawPolyline(component.bounds, color);
        }
    }

    public void drawTarget(Color color) {
        ShipComponent ship = DockFactory.findShip(getEngine());
        BoundsComponent bounds = ship.body.getComponent(BoundsComponent.class);
        // Placement of the circle comes from DockUtils.dockPoint, given the ship's miningRate and
        // its bounds.
        Circle p = DockUtils.dockPoint(ship.body.getComponent(MiningComponent.class).miningRate, bounds);
        GameShapeDrawer.getInstance().drawCircle(p, color);
    }
}
