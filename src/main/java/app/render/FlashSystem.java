/*
 * Fades a circle drawn at the ship's dock point, sized from the player's scanner range stat. While
 * the ship is disabled its heat is held at 1 and the circle is opaque; once enabled, heat drops by
 * 0.01 per render call, so a full fade takes about 100 frames. Heat lives on the ShipComponent and
 * is changed here, during rendering.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;

import component.BoundsComponent;
import game.core.GameShapeDrawer;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.Entity;
import game.core2.GameManager;
import com.badlogic.gdx.math.Circle;
import dock.DockFactory;
import dock.DockUtils;
import ship.ShipComponent;
import systembase.IteratingSystem;

public class FlashSystem extends IteratingSystem
{
    private static final Family signature = Family.all(ShipComponent.class).get();
    public FlashSystem()
    {
        super(signature);
    }
    @Override
    protected void processEntity(Entity entity, float deltaTime) {}
    public void render()
    {
        drawFlash(Color.FOREST);
    }

    public void drawFlash(Color color)
    {
        ShipComponent ship = DockFactory.findShip(getEngine());
        if (ship == null) return;
        // Copies the color so setting alpha never alters the shared Color.FOREST constant.
        Color actualColor = new Color(color);
        if (ship.disabled)
        {
            actualColor.a = 1;
            ship.heat = 1;
        }
        else
        {
            ship.heat -= 0.01f;
            ship.heat = Math.max(ship.heat, 0);
            actualColor.a = ship.heat;
        }

        if (ship.heat > 0)
        {
            BoundsComponent component = ship.body.getComponent(BoundsComponent.class);
            if (component != null)
            {
                // The stat's value is cast to Float, so it must hold one.
                Circle p = DockUtils.dockPoint((Float) GameManager.instance.getSession().getPlayerData().getStatScannerRange().getValue(), component);
                GameShapeDrawer.getInstance().drawCircle(p, actualColor);
            }
        }
    }
}
