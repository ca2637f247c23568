package app.entity;

import com.badlogic.gdx.graphics.Color;

import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import game.core2.GameOptions;
import game2.DockableShip;
import game2.Location;
import game2.Splash;

/**
 * Factory for creating docking stations.
 */
public class DockingBaseFactory {
    private final n1.e_2 engine;
    private final ComponentFactory components;

    public DockingBaseFactory(n1.e_2 engine, ComponentFactory components) {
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
    public n1.f_2 createDockingBase(PositionComponent spawnPosition, int scale, Location location) {
        DockableShip docking = new DockableShip(location);
        // Each base gets a randomly chosen DockingBase region.
        SpriteComponent sprite = new SpriteComponent(components.randomRegion("DockingBase"));

        ScaleComponent size = components.createSize(scale);

        n1.f_2 dockingBase = engine.i();
        dockingBase.a(size);
        // The caller's PositionComponent instance is attached as-is and also passed to
        // createBounds.
        dockingBase.a(spawnPosition);
        dockingBase.a(components.createBounds(spawnPosition, size));
        dockingBase.a(sprite);
        dockingBase.a(docking);
        dockingBase.a(components.createSpinningRotation(2f));
        dockingBase.a(components.createCounter(3));

        // The float cast prevents integer division. Scale 5 gives a radius of 2.5 with showFps and
        // about 1.67 without it.
        if (GameOptions.FeatureFlags.showFps) {
            dockingBase.a(new Splash((float) scale / 2.0f, 0.2f, Color.RED));
        } else {
            dockingBase.a(new Splash((float) scale / 3.0f, 0.2f, Color.RED));
        }

        engine.c(dockingBase);
        return dockingBase;
    }
}
