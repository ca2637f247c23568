/*
 * Draws outline overlays for three families, each in its own color: the bounds rectangles of
 * BoundsComponent entities, PolygonComponent polygons, and RandomVertexComponent polygons.
 * GameRenderSystem calls render while SettingsToggles.joystickVisible is set; the per-entity step
 * is empty.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;

import component.BoundsComponent;
import component.PolygonComponent;
import component.RandomVertexComponent;
import components.ComponentTypes;
import game.core.GameShapeDrawer;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.Entity;
import systembase.IteratingSystem;

public class HighlightSystem extends IteratingSystem {
    /**
     * The iteration family only ties the system to the engine; each draw method queries its own
     * family.
     */
    private static final Family redSignature = Family.all(PolygonComponent.class).get();
    private static final Family greenSignature = Family.all(BoundsComponent.class).get();
    private static final Family yellowSignature = Family.all(RandomVertexComponent.class).get();
    public HighlightSystem()
    {
        super(redSignature);
    }
    @Override
    protected void processEntity(Entity entity, float deltaTime) {}
    public void render()
    {
        // Passes run in this order, so the green RandomVertex outlines are drawn after the yellow
        // polygons, which follow the red bounds.
        drawRed(Color.RED);
        drawYellow(Color.YELLOW);
        drawGreen(Color.GREEN);
    }
    private void drawRed(Color color) {
        // Iterates BoundsComponent entities and outlines each bounds rectangle in the passed
        // color.
        for(Entity entity: getEngine().getEntitiesFor(greenSignature))
        {
            BoundsComponent component = ComponentTypes.boundsComponent.get(entity);
            GameShapeDrawer.getInstance().drawPolyline(component.bounds, color);
        }
    }
    public void drawYellow(Color color) {
        for(Entity entity: getEngine().getEntitiesFor(redSignature))
        {
            PolygonComponent attached = ComponentTypes.polygonComponent.get(entity);
            GameShapeDrawer.getInstance().drawPolygon(attached.polygon, color);
        }
    }
    public void drawGreen(Color color) {
        for(Entity entity : getEngine().getEntitiesFor(yellowSignature))
        {
            RandomVertexComponent component = ComponentTypes.randomVertexComponent.get(entity);
            GameShapeDrawer.getInstance().drawPolygon(component.polygon, color);
        }
    }
}
