/*
 * Wraps a whole texture as a sprite entity at a given position, with a scale taken from two
 * arguments and a draw index of 0. The entity is created through the engine but returned without
 * being added, so the caller must add it.
 */
package app.entity;

import com.badlogic.gdx.graphics.Texture;
import component.IndexComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SpriteEntityFactory {
    private final Engine engine;
    private final ComponentFactory factory;

    public SpriteEntityFactory(Engine engine, ComponentFactory factory) {
        this.engine = engine;
        this.factory = factory;
    }

    public Entity createSprite(Texture background, float height, float minSpeed, PositionComponent position) {
        // scaleX comes from height and scaleY from minSpeed, so the second value sets the vertical
        // scale.
        ScaleComponent scale = engine.createComponent(ScaleComponent.class);
        scale.scaleX = height;
        scale.scaleY = minSpeed;
        // A TextureRegion made from the whole texture covers all of it.
        SpriteComponent sprite = new SpriteComponent(new TextureRegion(background));
        IndexComponent index = engine.createComponent(IndexComponent.class);
        index.index = 0;
        final Entity sprite2 = engine.createEntity();
        // The caller's PositionComponent is added as is, so changes to it affect this entity.
        sprite2.add(position);
        sprite2.add(scale);
        sprite2.add(new VectorComponent());
        sprite2.add(sprite);
        sprite2.add(index);
        return sprite2;
    }
}
