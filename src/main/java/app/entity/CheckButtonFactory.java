package app.entity;

import component.IndexComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;

/**
 * Factory for creating check button UI entities.
 * Creates confirmation button entities with positioned sprites and scaling.
 */
public class CheckButtonFactory {
    private final Engine engine;
    private final ComponentFactory components;

    public CheckButtonFactory(Engine engine, ComponentFactory components) {
        this.engine = engine;
        this.components = components;
    }

    /**
     * Creates a check button entity with sprite, positioning, scale, velocity, and index components.
     *
     * @param position xy position
     * @return newly created check button entity
     */
    public Entity createCheckButton(PositionComponent position) {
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

        Entity checkButton = engine.createEntity();
        checkButton.add(sprite);
        checkButton.add(thisPosition);
        checkButton.add(size);
        checkButton.add(velocity);
        checkButton.add(index);
        engine.addEntity(checkButton);

        return checkButton;
    }
}
