/*
 * Draws each entity that has position, scale, rotation vector and index plus a sprite or an
 * animation, iterating its sorted superclass built with DepthComparator. GameRenderSystem calls
 * drawSprites on its already open batch; the per-entity step is empty.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import component.AnimationComponent;
import component.IndexComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import components.ComponentTypes;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.Entity;
import helpers.DepthComparator;
import systembase.SortedIteratingSystem;

public class SpriteDrawSystem extends SortedIteratingSystem {
    private static final Family signature = Family.all(PositionComponent.class, ScaleComponent.class, VectorComponent.class, IndexComponent.class)
            .one(SpriteComponent.class, AnimationComponent.class)
            .get();
    public SpriteDrawSystem()
    {
        super(signature, DepthComparator.INSTANCE);
    }
    @Override
    protected void processEntity(Entity entity, float deltaTime) { }
    public void drawSprites(float deltaTime, SpriteBatch batch)
    {
        for (Entity entity : getEntities())
        {
            PositionComponent position = ComponentTypes.shipAlt.get(entity);
            ScaleComponent size = ComponentTypes.scaleComponent.get(entity);
            VectorComponent rotation = ComponentTypes.vectorComponent.get(entity);
            // An origin at half the size rotates the sprite about its center: a 64 by 32 sprite
            // turns around (32, 16).
            float originX = size.scaleX/2;
            float originY = size.scaleY/2;
            SpriteComponent sprite;

            // When an entity has both, the animation's current sprite is drawn.
            if (ComponentTypes.animation.has(entity))
            {
                AnimationComponent animation = ComponentTypes.animation.get(entity);
                sprite = animation.sprite;
            } else {
                sprite = ComponentTypes.spriteComponent.get(entity);
            }

            // Alpha comes from sprite.scale, and the batch keeps this color for whatever is drawn
            // after the loop.
            batch.setColor(1,1,1,sprite.scale);
            // Rotation is the vector's x plus the sprite's own rotation; scale arguments stay 1
            // because size is given as width and height.
            batch.draw(sprite.region, position.x, position.y, originX, originY, size.scaleX, size.scaleY, 1, 1, rotation.x+sprite.rotation);
        }
    }
}
