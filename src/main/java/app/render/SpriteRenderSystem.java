/*
 * Draws each SpriteAction entity's sprite stretched over the whole visible world, iterating its
 * superclass sorted by DepthComparator. Render feeds each entity through SpriteDrawAction into
 * drawSprite; GameRenderSystem calls it first in the frame, so these sprites form the background.
 */
package app.render;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import component.IndexComponent;
import components.ComponentTypes;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.core.Entity;
import helpers.DepthComparator;
import app.particles.SpriteAction;
import systembase.SortedIteratingSystem;
import com.badlogic.gdx.utils.viewport.Viewport;

public class SpriteRenderSystem extends SortedIteratingSystem {
    private static final Family signature = Family.all(SpriteAction.class, IndexComponent.class).get();
    private final Viewport world;

    public SpriteRenderSystem(Viewport world)
    {
        super(signature, DepthComparator.INSTANCE);
        this.world = world;
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime){}

    public void render(SpriteBatch batch)
    {
        getEntities().forEach(new SpriteDrawAction(this, batch));
    }

    public static void drawEntity(SpriteRenderSystem system, SpriteBatch batch, Entity entity)
    {
        system.drawSprite(batch, entity);
    }

    private void drawSprite(SpriteBatch batch, Entity entity)
    {
        SpriteAction action = ComponentTypes.spriteAction.get(entity);
        // Bottom-left of the view: a camera at (500, 300) in an 800 by 480 world places the sprite
        // at (100, 60), sized 800 by 480.
        float cx = this.world.getCamera().position.x - (this.world.getWorldWidth()/2.0F);
        float cy = this.world.getCamera().position.y - (this.world.getWorldHeight()/2.0F);
        batch.draw(action.sprite, cx, cy, this.world.getWorldWidth(), this.world.getWorldHeight());
    }
}
