package app.entity;

import component.IndexComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;

/**
 * Factory for creating check button UI entities.
 * Creates confirmation button entities with positioned sprites and scaling.
 */
public class CheckButtonFactory {
    private final n1.e_2 engine;
    private final ComponentFactory components;

    public CheckButtonFactory(n1.e_2 engine, ComponentFactory components) {
        this.engine = engine;
        this.components = components;
    }

    /**
     * Creates a check button entity with sprite, positioning, scale, velocity, and index components.
     *
     * @param position xy position
     * @return newly created check button entity
     */
    public n1.f_2 createCheckButton(PositionComponent position) {
        SpriteComponent sprite = components.createSpriteComponent("buttons/check-on");
        sprite.rotation = 0f;
        // Built from the given position rather than attaching the caller's instance.
        PositionComponent thisPosition = new PositionComponent(position);
        // The button is half the 1.0 size used for ships.
        ScaleComponent size = components.createSize(0.5f);
        // A VectorComponent is attached under the name velocity, the same component type the ship
        // factories add.
        VectorComponent velocity = new VectorComponent();
        // Index 100 is well above the 9 given to the orange ship.
        IndexComponent index = new IndexComponent(100);

        n1.f_2 checkButton = engine.i();
        checkButton.a(sprite);
        checkButton.a(thisPosition);
        checkButton.a(size);
        checkButton.a(velocity);
        checkButton.a(index);
        engine.c(checkButton);

        return checkButton;
    }
}
