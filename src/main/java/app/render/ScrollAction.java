package app.render;

import j$.util.function.Consumer$_CC;

import java.util.function.Consumer;

import geometry.Point2;
import app.particles.ParticleScatter;

/**
 * Carries one camera delta and its ParticleScatter, so each particle is shifted by that entity's
 * own size factor.
 */
public final class ScrollAction implements java.util.function.Consumer { public final float deltaX; public final ParticleScatter wrapComponent; public final float deltaY; public ScrollAction(float deltaX_, ParticleScatter wrapComponent_, float deltaY_) { deltaX = deltaX_; wrapComponent = wrapComponent_; deltaY = deltaY_; } @Override public final void accept(Object obj) { ScrollingBackgroundSystem.wrapScroll(deltaX, wrapComponent, deltaY, (Point2)obj); } public Consumer andThen(Consumer consumer) { return Consumer$_CC.$default$andThen(this, consumer); } }
