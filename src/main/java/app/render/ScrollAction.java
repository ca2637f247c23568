/*
 * Consumer that carries a camera shift and its ParticleScatter, so each particle, cast to Vector3,
 * is moved and wrapped through ScrollingBackgroundSystem.wrapScroll.
 */
package app.render;

import com.badlogic.gdx.math.Vector3;
import app.particles.ParticleScatter;

public final class ScrollAction implements java.util.function.Consumer { public final float deltaX; public final ParticleScatter wrapComponent; public final float deltaY; public ScrollAction(float deltaX_, ParticleScatter wrapComponent_, float deltaY_) { deltaX = deltaX_; wrapComponent = wrapComponent_; deltaY = deltaY_; } @Override public final void accept(Object obj) { ScrollingBackgroundSystem.wrapScroll(deltaX, wrapComponent, deltaY, (Vector3)obj); } }
