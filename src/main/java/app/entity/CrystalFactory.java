/*
 * Creates crystal, gem and resource icon entities from components built by ComponentFactory.
 * spawnReward assembles a reward pickup at a cargo item's position and adds it to the engine
 * itself. spawnGem and create only build an entity centred on a point and return it, leaving the
 * caller to add it. Gem frames are picked by index inside the "crystal/gem" animation, while other
 * resources show a random crystal frame or a static icon.
 */
package app.entity;

import app.physics.EntityMath;
import game2.ActiveTarget;
import game2.ResourceType;
import cargo.CargoItem;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import component.AnimationComponent;
import component.BoundsComponent;
import component.IndexComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;

public class CrystalFactory {

    private final ComponentFactory factory;
    private final Engine engine;

    public CrystalFactory(Engine engine, ComponentFactory factory) {
        this.factory = factory;
        this.engine = engine;
    }

    private AnimationComponent createRewardSprite(final ActiveTarget reward) {
        // Gems use the cargo item's own index as the animation frame, so that index must be within
        // the gem animation's frame count.
        if (ResourceType.GEMS.equals(reward.target.getType())) {
            return createHandle("crystal/gem", reward.target.getIndex());
        }
        else {
            // MathUtils.random(int,int) includes both bounds, so one of frames 0, 1 or 2 is shown.
            return createHandle("crystal/Crystal", MathUtils.random(0, 2));
        }
    }

    private AnimationComponent createHandle(String sprite, int animationIndex) {
        // The animation starts on a chosen frame rather than frame 0, so one frame sequence serves
        // as a set of distinct crystal looks.
        AnimationComponent component = factory.createFrameAnimation(sprite);
        component.setFrameIndex(animationIndex);
        return component;
    }

    public void spawnReward(final CargoItem key, final PositionComponent cargoPosition) {
        final ActiveTarget reward = new ActiveTarget(true, key);
        // A new PositionComponent is made from the cargo position, so the reward entity gets its
        // own component object.
        PositionComponent position = new PositionComponent(cargoPosition);

        final ScaleComponent scale = factory.createSize(0.80f);
        AnimationComponent sprite = createRewardSprite(reward);
        BoundsComponent bounds = factory.createBounds(position, scale);
        final IndexComponent counter = factory.createCounter(3);

        // (int)(Math.random()*10) is 0 to 9, so size is 20 to 29 and becomes the range for the
        // reward's random spin.
        int size = (int) (Math.random() * 10) + 20;

        VectorComponent rotation = factory.createSpinningRotation(size);

        final Entity entity = engine.createEntity();
        entity.add(reward);
        entity.add(sprite);
        entity.add(scale);
        entity.add(bounds);
        entity.add(position);
        entity.add(rotation);
        entity.add(counter);
        engine.addEntity(entity);
    }

    public Entity spawnGem(int frameIndex, Vector2 center, float size) {
        ScaleComponent scale = factory.createSize(size);
        // EntityMath.centerOn takes the scale, so the scale must be built before the position.
        PositionComponent position = EntityMath.centerOn(scale, center);
        AnimationComponent crystal = createHandle("crystal/gem", frameIndex);
        Entity entity = engine.createEntity();
        entity.add(crystal);
        entity.add(scale);
        entity.add(position);
        entity.add(new VectorComponent());
        entity.add(new IndexComponent(3));
        return entity;
    }

    public Entity create(ResourceType resourceType, Vector2 center, float size) {
        ScaleComponent scale = factory.createSize(size);
        PositionComponent position = EntityMath.centerOn(scale, center);
        // Only PEOPLE shows the cube icon; every other resource type shows the flash icon.
        SpriteComponent icon = ResourceType.PEOPLE.equals(resourceType)
                ? factory.createSpriteComponent("icons/cube")
                : factory.createSpriteComponent("icons/flash");
        Entity entity = engine.createEntity();
        entity.add(icon);
        entity.add(scale);
        entity.add(position);
        entity.add(new VectorComponent());
        entity.add(new IndexComponent(3));
        return entity;
    }
}
