/*
 * Consumer that carries a SpriteRenderSystem and a batch, so each element, cast to Entity, is
 * drawn through SpriteRenderSystem.drawEntity.
 */
package app.render;

import com.badlogic.ashley.core.Entity;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public final class SpriteDrawAction implements java.util.function.Consumer { public final SpriteRenderSystem system; public final SpriteBatch batch; public SpriteDrawAction(SpriteRenderSystem system_, SpriteBatch batch_) { system = system_; batch = batch_; } @Override public final void accept(Object obj) { SpriteRenderSystem.drawEntity(system, batch, (Entity)obj); } }
