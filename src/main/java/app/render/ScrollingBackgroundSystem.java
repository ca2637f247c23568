/*
 * Keeps a parallax field of background particles stored relative to the view. Each update first
 * moves every ParticleScatter particle against the camera's movement since its last recorded
 * position, scaled by the component's size, and wraps the particle into a fixed range. It then
 * draws each particle as a circle of radius z, offset to the camera's bottom-left corner, in the
 * component's tint. lastCameraPosition is the only state carried between frames.
 */
package app.render;

import components.ComponentTypes;
import game.core.GameShapeDrawer;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.Entity;
import game.core2.GameOptions;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import space.earlygrey.shapedrawer.ShapeDrawer;
import app.particles.ParticleScatter;
import systembase.IteratingSystem;
import com.badlogic.gdx.utils.viewport.Viewport;

public class ScrollingBackgroundSystem extends IteratingSystem {
    private static final Family signature = Family.all(ParticleScatter.class).get();
    private final ShapeDrawer renderer;
    private final Viewport world;
    /**
     * Starts at the origin, so the first update treats the camera's whole position as movement.
     */
    private Vector2 lastCameraPosition = new Vector2(0,0);

    public ScrollingBackgroundSystem(Viewport world)
    {
        super(signature);
        this.world = world;
        this.renderer = GameShapeDrawer.getInstance().getShapeRenderer();
    }
    @Override
    protected void processEntity(Entity entity, float deltaTime) {}

    public void update()
    {
        updateScroll();
        // Without a shape renderer the particles still scroll but are not drawn.
        if (renderer == null) return;
        // Bottom-left of the visible world: with the camera at (500, 300) and an 800 by 480 world,
        // cx is 100 and cy is 60.
        float cx = (world.getCamera().position.x - world.getWorldWidth()/2.0F);
        float cy = (world.getCamera().position.y - world.getWorldHeight()/2.0F);
        for (Entity entity : getEngine().getEntitiesFor(signature))
        {
            ParticleScatter wrapComponent = ComponentTypes.particleScatter.get(entity);
            renderer.setColor(wrapComponent.tint);
            wrapComponent.particles.forEach(new PositionShiftAction(this, cx, cy));
        }
    }

    public static void shiftPosition(ScrollingBackgroundSystem system, float cx, float cy, Vector3 p)
    {
        system.applyOffset(cx, cy, p);
    }

    public void updateScroll()
    {
        float cx = world.getCamera().position.x - lastCameraPosition.x;
        float cy = world.getCamera().position.y - lastCameraPosition.y;
        if(cx != 0 || cy != 0)
        {
            for (Entity entity : getEngine().getEntitiesFor(signature))
            {
                ParticleScatter wrapComponent = ComponentTypes.particleScatter.get(entity);
                wrapComponent.particles.forEach(new ScrollAction(cx, wrapComponent, cy));
            }
            // Recorded only after a nonzero move, so the next delta is measured from here.
            lastCameraPosition.set(world.getCamera().position.x, world.getCamera().position.y);
        }
    }

    public static void wrapScroll(float cx, ParticleScatter wrapComponent, float cy, Vector3 p)
    {
        wrapPosition(cx, wrapComponent, cy, p);
    }

    private void applyOffset(float cx, float cy, Vector3 p)
    {
        renderer.circle(p.x+cx,p.y+cy,p.z);
    }

    // Moves a particle against the camera shift and wraps it around the world bounds
    private static void wrapPosition(float cx, ParticleScatter wrapComponent, float cy, Vector3 p)
    {
            // Size sets the parallax speed: with size 0.5 and a camera move of 10 in x, the
            // particle goes 5 to the left.
            p.x -= cx * wrapComponent.size;
            p.y -= cy * wrapComponent.size;

            // Wraps x into 0..GameOptions.baseRepairCost and y into 0..GameOptions.cargoCapacity
            // by adding or subtracting one span.
            if (p.x < 0) p.x += GameOptions.baseRepairCost;
            if (p.x > GameOptions.baseRepairCost)
            {
                p.x -= GameOptions.baseRepairCost;
            }
            if (p.y < 0) p.y += GameOptions.cargoCapacity;
            if (p.y > GameOptions.cargoCapacity) p.y -= GameOptions.cargoCapacity;
    }
}
