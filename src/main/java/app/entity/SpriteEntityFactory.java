package app.entity;

import app.render2.Background;
import component.IndexComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import ecs.Engine;
import ecs.Entity;

public class SpriteEntityFactory {
    private final Engine engine;
    private final ComponentFactory factory;

    public SpriteEntityFactory(Engine engine, ComponentFactory factory) {
        this.engine = engine;
        this.factory = factory;
    }

    public Entity createSprite(Background background, float height, float minSpeed, PositionComponent position) {
        // The scale takes its width from height and its height from minSpeed.
        ScaleComponent scale = engine.h(ScaleComponent.class);
        scale.width = height;
        scale.height = minSpeed;
        SpriteComponent sprite = new SpriteComponent(new com.badlogic.gdx.graphics.g2d.n_2(background));
        IndexComponent index = engine.h(IndexComponent.class);
        index.index = 0;
        // This entity is not passed to engine.c here; the caller receives it and decides.
        final Entity sprite2 = engine.i();
        sprite2.a(position);
        sprite2.a(scale);
        sprite2.a(new VectorComponent());
        sprite2.a(sprite);
        sprite2.a(index);
        return sprite2;
    }
}
