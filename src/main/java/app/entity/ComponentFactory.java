package app.entity;

import math.MathUtil;
import util.Array;
import ecs.Engine;
import component.AnimationComponent;
import component.BoundsComponent;
import component.IndexComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import component.VelocityComponent;

public class ComponentFactory {
    private final Engine engine;

    /**
     * atlasA serves every lookup except findRegion, which alone reads atlasB.
     */
    private final com.badlogic.gdx.graphics.g2d.m_2 atlasA;
    private final com.badlogic.gdx.graphics.g2d.m_2 atlasB;

    public ComponentFactory(Engine engine, com.badlogic.gdx.graphics.g2d.m_2 atlasA,
            com.badlogic.gdx.graphics.g2d.m_2 atlasB) {
        this.engine = engine;
        this.atlasA = atlasA;
        this.atlasB = atlasB;
    }

    private com.badlogic.gdx.graphics.g2d.n_2 findRegion(final String region) {

        return atlasB.p(region);
    }

    public SpriteComponent createSpriteComponent(final String spriteName) {
        return new SpriteComponent(findRegion(spriteName));
    }

    public com.badlogic.gdx.graphics.g2d.n_2 randomRegion(final String region) {
        Array list = atlasA.J(region);
        // Math.random() is below 1, so the index stays below list.b.
        int index = (int) (Math.random() * list.b);
        com.badlogic.gdx.graphics.g2d.n_2 atlasRegion = (com.badlogic.gdx.graphics.g2d.n_2) list.j(index);
        return atlasRegion;
    }

    public com.badlogic.gdx.graphics.g2d.n_2 getRegion(final String region) {
        return atlasA.p(region);
    }

    public com.badlogic.gdx.graphics.g2d.n_2 getIndexedRegion(String region, int index) {
        return (com.badlogic.gdx.graphics.g2d.n_2) atlasA.J(region).j(index);
    }

    /**
     * Position and size are read once here, as values.
     */
    public BoundsComponent createBounds(PositionComponent position, ScaleComponent scale) {
        BoundsComponent bounds = new BoundsComponent();
        bounds.bounds.setPosition(position.x, position.y);
        bounds.bounds.setSize(scale.width, scale.height);
        return bounds;
    }

    /**
     * Always square: both sides equal depth.
     */
    public ScaleComponent createSize(float depth) {
        ScaleComponent scale = new ScaleComponent();
        scale.height = depth;
        scale.width = depth;
        return scale;
    }

    public VectorComponent createRotation() {
        VectorComponent rotation = new VectorComponent();
        // Random heading in [0, 360) with no spin.
        rotation.x = (float) (Math.random() * 360);
        rotation.y = 0;
        return rotation;
    }

    public VectorComponent createSpinningRotation(float range) {
        VectorComponent rotation = new VectorComponent();
        rotation.x = (float) (Math.random() * 360);
        // Spin is Math.random() times range, so it lies in [0, range) and is 0 when range is 0.
        rotation.y = (float) (Math.random() * range);
        return rotation;
    }

    AnimationComponent createFrameAnimation(String frameContainer) {
        return new AnimationComponent(atlasA.J(frameContainer));
    }

    public VelocityComponent createVelocity(float range) {
        VelocityComponent velocity = new VelocityComponent();
        // Each axis is scaled by a random factor in [0, 1) on top of randomFloat(-range, range).
        velocity.velocityX = ((float) (Math.random())) * MathUtil.randomFloat(-range, range);
        velocity.velocityY = ((float) (Math.random())) * MathUtil.randomFloat(-range, range);
        return velocity;
    }

    public IndexComponent createCounter(int index) {
        // Obtained through engine.h rather than constructed, like the other indexed components.
        IndexComponent component = engine.h(IndexComponent.class);
        component.index = index;
        return component;
    }

}
