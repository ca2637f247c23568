/*
 * Builds reusable ECS components and texture regions for the entity factories in this package,
 * drawing regions from two atlases. Single sprites made by createSpriteComponent come from atlasB,
 * while named, indexed, random and animation frame regions come from atlasA. Position, scale,
 * rotation and velocity values are either copied from arguments or drawn from Math.random and
 * MathUtils, so repeated calls give different entities. Only createCounter obtains its component
 * through the engine; every other component is built with new.
 */
package app.entity;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.ashley.core.Engine;
import component.AnimationComponent;
import component.BoundsComponent;
import component.IndexComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import component.VelocityComponent;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ComponentFactory {
    private final Engine engine;

    private final TextureAtlas atlasA;
    private final TextureAtlas atlasB;

    public ComponentFactory(Engine engine, TextureAtlas atlasA,
            TextureAtlas atlasB) {
        this.engine = engine;
        this.atlasA = atlasA;
        this.atlasB = atlasB;
    }

    /**
     * Used only by createSpriteComponent, so a sprite name must exist in atlasB, not atlasA.
     */
    private TextureRegion findRegion(final String region) {

        return atlasB.findRegion(region);
    }

    public SpriteComponent createSpriteComponent(final String spriteName) {
        return new SpriteComponent(findRegion(spriteName));
    }

    public TextureRegion randomRegion(final String region) {
        Array list = atlasA.findRegions(region);
        // Math.random() is in [0,1), so the cast gives 0 to size-1; with three regions the index
        // is 0, 1 or 2. With no matching regions the Array is empty and get(0) throws.
        int index = (int) (Math.random() * list.size);
        TextureRegion atlasRegion = (TextureRegion) list.get(index);
        return atlasRegion;
    }

    public TextureRegion getRegion(final String region) {
        return atlasA.findRegion(region);
    }

    public TextureRegion getIndexedRegion(String region, int index) {
        return (TextureRegion) atlasA.findRegions(region).get(index);
    }

    public BoundsComponent createBounds(PositionComponent position, ScaleComponent scale) {
        BoundsComponent bounds = new BoundsComponent();
        bounds.bounds.setPosition(position.x, position.y);
        // The bounds take the scale values as their width and height, so a scale of 4 gives a 4 by
        // 4 box at the position.
        bounds.bounds.setSize(scale.scaleX, scale.scaleY);
        return bounds;
    }

    public ScaleComponent createSize(float depth) {
        ScaleComponent scale = new ScaleComponent();
        scale.scaleY = depth;
        scale.scaleX = depth;
        return scale;
    }

    public VectorComponent createRotation() {
        VectorComponent rotation = new VectorComponent();
        // The starting angle is in [0,360); y stays 0 here, whereas createSpinningRotation
        // randomizes it.
        rotation.x = (float) (Math.random() * 360);
        rotation.y = 0;
        return rotation;
    }

    public VectorComponent createSpinningRotation(float range) {
        VectorComponent rotation = new VectorComponent();
        rotation.x = (float) (Math.random() * 360);
        // y is drawn from [0,range), so a range of 0 always gives 0.
        rotation.y = (float) (Math.random() * range);
        return rotation;
    }

    AnimationComponent createFrameAnimation(String frameContainer) {
        return new AnimationComponent(atlasA.findRegions(frameContainer));
    }

    public VelocityComponent createVelocity(float range) {
        VelocityComponent velocity = new VelocityComponent();
        // A [0,1) factor times a value in [-range,range] keeps each axis inside that interval,
        // weighted toward zero; range 0 yields a still entity.
        velocity.velocityX = ((float) (Math.random())) * MathUtils.random(-range, range);
        velocity.velocityY = ((float) (Math.random())) * MathUtils.random(-range, range);
        return velocity;
    }

    public IndexComponent createCounter(int index) {
        IndexComponent component = engine.createComponent(IndexComponent.class);
        component.index = index;
        return component;
    }

}
