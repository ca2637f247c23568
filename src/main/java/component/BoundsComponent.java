package component;

import com.badlogic.gdx.math.Rectangle;

import com.badlogic.ashley.core.Component;
import com.badlogic.gdx.utils.Pool.Poolable;

/** Component holding the bounds of an entity. Resetting places them at the origin with a size of 1 by 1. */
public class BoundsComponent implements Component, Poolable {
	public final Rectangle bounds = new Rectangle(0, 0, 1, 1);

	@Override
	public void reset () {
		// Reset matches the initial position 0, 0 and size 1 by 1, so pooled and fresh instances
		// agree.
		bounds.setPosition(0, 0);
		bounds.setSize(1, 1);

	}
}
