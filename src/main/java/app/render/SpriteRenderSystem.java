package app.render;

import component.IndexComponent;
import components.ComponentTypes;
import ecs.Aspect;
import ecs.Entity;
import helpers.DepthComparator;
import app.particles.SpriteAction;
import systembase.SortedIteratingSystem;
import view.World;

public class SpriteRenderSystem extends SortedIteratingSystem {
    private static final Aspect signature = Aspect.all(SpriteAction.class, IndexComponent.class).build();
    private final World world;

    public SpriteRenderSystem(World world)
    {
        super(signature, DepthComparator.INSTANCE);
        this.world = world;
    }

    /**
     * Empty on purpose: drawing happens only when GameRenderSystem calls render.
     */
    @Override
    protected void processEntity(Entity entity, float deltaTime){}

    public void render(com.badlogic.gdx.graphics.g2d.l_2 batch)
    {
        // Entities are visited in DepthComparator order.
        getEntities().forEach(new SpriteDrawAction(this, batch));
    }

    public static void drawEntity(SpriteRenderSystem system, com.badlogic.gdx.graphics.g2d.l_2 batch, Entity entity)
    {
        system.drawSprite(batch, entity);
    }

    private void drawSprite(com.badlogic.gdx.graphics.g2d.l_2 batch, Entity entity)
    {
        SpriteAction action = ComponentTypes.spriteAction.get(entity);
        // Camera centre minus half the world size; a camera at (400,300) with an 800x600 world
        // gives (0,0).
        float cx = this.world.getCamera().position.x - (this.world.getWidth()/2.0F);
        float cy = this.world.getCamera().position.y - (this.world.getHeight()/2.0F);
        batch.x(action.sprite, cx, cy, this.world.getWidth(), this.world.getHeight());
    }
}
