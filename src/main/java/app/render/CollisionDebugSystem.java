package app.render;

import com.badlogic.gdx.graphics.Color;

import component.BoundsComponent;
import components.ComponentTypes;
import game.core.GameShapeDrawer;
import ecs.Aspect;
import ecs.Entity;
import geometry.Point;
import geometry.Point3;
import helpers.DockFactory;
import helpers.DockUtils;
import ship.MiningComponent;
import ship.ShipComponent;
import app.physics.EntityMath;
import systembase.IteratingSystem;
import targeting.Targetable;

public class CollisionDebugSystem extends IteratingSystem {
    private static final Aspect signature = Aspect.all(ShipComponent.class).build();
    private static final Aspect boundsSignature = Aspect.all(Targetable.class).build();
    public CollisionDebugSystem()
    {
        super(signature);
    }
    @Override
    protected void processEntity(Entity entity, float deltaTime) {}
    public void render()
    {
        // Everything below runs only while the ship's MiningComponent reports mining, so findShip
        // must return a ship that has that component.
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
        // This is the centre of the ship's body, and one line is drawn from it to each Targetable
        // entity's centre.
        Point cameraCenter = getCameraCenter();
        for(Entity entity : getEngine().getEntitiesFor(boundsSignature))
        {
            Point cc = EntityMath.getCenter(entity);
            GameShapeDrawer.getInstance().drawLine(cameraCenter, cc, color);
        }
    }

    private Point getCameraCenter() {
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
            // through the weaponComponent mapper.
            BoundsComponent component = ComponentTypes.weaponComponent.get(entity);
            GameShapeDrawer.getInstance().drawPolyline(component.bounds, color);
        }
    }

    public void drawTarget(Color color) {
        ShipComponent ship = DockFactory.findShip(getEngine());
        BoundsComponent bounds = ship.body.getComponent(BoundsComponent.class);
        // The dock point is placed from the ship's miningRate on its own bounds.
        Point3 p = DockUtils.dockPoint(ship.body.getComponent(MiningComponent.class).miningRate, bounds);
        GameShapeDrawer.getInstance().drawCircle(p, color);
    }
}
