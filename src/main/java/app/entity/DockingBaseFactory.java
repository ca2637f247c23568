package app.entity;

import com.badlogic.gdx.graphics.Color;

import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import game.core2.GameOptions;
import game2.DockableShip;
import game2.Location;
import game2.Splash;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;

/**
 * Factory for creating docking stations.
 */
public class DockingBaseFactory {
    private final Engine engine;
    private final ComponentFactory components;

    public DockingBaseFactory(Engine engine, ComponentFactory components) {
        this.engine = engine;
        this.components = components;
    }

    /**
     * Creates a docking base entity with collision detection and interaction capabilities.
     *
     * @param spawnPosition position of the base
     * @param scale scale factor for base size and radius
     * @return created docking base entity
     */
    public Entity create(PositionComponent spawnPosition, int scale, Location location) {
        DockableShip docking = new DockableShip(location);
        // Each base gets a randomly chosen DockingBase region.
        SpriteComponent sprite = new SpriteComponent(components.randomRegion("DockingBase"));

        ScaleComponent size = components.createSize(scale);

        Entity dockingBase = engine.createEntity();
        dockingBase.add(size);
        // The caller's PositionComponent instance is attached as-is and also passed to
        // createBounds.
        dockingBase.add(spawnPosition);
        dockingBase.add(components.createBounds(spawnPosition, size));
        dockingBase.add(sprite);
        dockingBase.add(docking);
        dockingBase.add(components.createSpinningRotation(2f));
        dockingBase.add(components.createCounter(3));

        // The float cast prevents integer division. Scale 5 gives a radius of 2.5 with showFps and
        // about 1.67 without it.
        if (GameOptions.FeatureFlags.showFps) {
            dockingBase.add(new Splash((float) scale / 2.0f, 0.2f, Color.RED));
        } else {
            dockingBase.add(new Splash((float) scale / 3.0f, 0.2f, Color.RED));
        }

        engine.addEntity(dockingBase);
        return dockingBase;
    }
}
