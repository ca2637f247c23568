/*
 * Pulses a colored circle at each splash entity's dock point. Each engine update moves Splash.time
 * toward 1 while alive and back toward 0 otherwise, at rate y per second, flipping alive at each
 * end and copying time into the color's alpha. Render, called by GameRenderSystem, then draws the
 * circle at dockPoint(splash.x, bounds) with that color.
 */
package app.render;

import component.BoundsComponent;
import component.PositionComponent;
import components.ComponentTypes;
import game2.DockableShip;
import game2.Splash;
import game.core.GameShapeDrawer;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.Circle;
import dock.DockUtils;
import systembase.IteratingSystem;

public class PulseSystem extends IteratingSystem {
    private static final Family signature = Family.all(DockableShip.class, PositionComponent.class, BoundsComponent.class, Splash.class)
            .get();
    /**
     * Holds the circle from the latest draw; each render pass overwrites it once per entity.
     */
    Circle cachedShape;

    public PulseSystem()
    {
        super(signature);
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        Splash input = ComponentTypes.splash.get(entity);
        updatePulse(input, deltaTime);
    }

    public void render(float deltaTime)
    {
        for (Entity entity : getEngine().getEntitiesFor(signature))
        {
            Splash splash = ComponentTypes.splash.get(entity);
            BoundsComponent bounds = ComponentTypes.boundsComponent.get(entity);
            cachedShape = DockUtils.dockPoint(splash.x, bounds);
            GameShapeDrawer.getInstance().drawCircle(cachedShape, splash.color);
        }
    }
    private void updatePulse(Splash input, float deltaTime)
    {
        if (input.alive)
        {
            // With y = 2 the alpha rises from 0 to 1 in 0.5 seconds and falls back in another 0.5.
            input.time += (deltaTime * input.y);
            if (input.time >= 1) {
                input.time = 1;
                input.alive = false;
            }
        } else {
            input.time -= (deltaTime * input.y);
            if (input.time <= 0) {
                input.time = 0;
                input.alive= true;
            }
        }
        // Changes the Splash's own Color in place, so render picks up the new alpha.
        input.color.a = input.time;
    }
}
