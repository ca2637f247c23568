/*
 * Consumer that carries a system and a camera offset, so each background particle, cast to
 * Vector3, goes to ScrollingBackgroundSystem.shiftPosition and is drawn shifted by that offset.
 */
package app.render;

import com.badlogic.gdx.math.Vector3;

public final class PositionShiftAction implements java.util.function.Consumer { public final float offsetX; public final float offsetY; public final ScrollingBackgroundSystem system; public PositionShiftAction(ScrollingBackgroundSystem system_, float offsetX_, float offsetY_) { system = system_; offsetX = offsetX_; offsetY = offsetY_; } @Override public final void accept(Object obj) { ScrollingBackgroundSystem.shiftPosition(system, offsetX, offsetY, (Vector3)obj); } }
