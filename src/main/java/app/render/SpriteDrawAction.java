package app.render;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

import ecs.Entity;

/**
 * Forwards each element to SpriteRenderSystem.drawEntity; every element must be an Entity, or the
 * cast throws ClassCastException.
 */
public final class SpriteDrawAction implements java.util.function.Consumer { public final SpriteRenderSystem system; public final com.badlogic.gdx.graphics.g2d.l_2 batch; public SpriteDrawAction(SpriteRenderSystem system_, com.badlogic.gdx.graphics.g2d.l_2 batch_) { system = system_; batch = batch_; } @Override public final void accept(Object obj) { SpriteRenderSystem.drawEntity(system, batch, (Entity)obj); } public Consumer andThen(Consumer consumer) { return Consumer$_CC.$default$andThen(this, consumer); } }
