/*
 * Checks that RotationComponent and ShipComponent return to their defaults when they go back to
 * their libGDX pool. Pools.get returns the shared pool for the class, free() resets the object,
 * and obtain() right afterwards hands back that same freed object. That is why changing the first
 * instance and reading the second one tests the reset.
 */
package component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import game.core.Rotation;
import ship.ShipComponent;

/**
 * A pooled component handed out again starts as a new one.
 */
public class PooledComponentsTest {

    @Test
    public void aReusedRotationDoesNotTurn() {
        Pool<RotationComponent> pool = Pools.get(RotationComponent.class);
        RotationComponent rotation = pool.obtain();
        rotation.rotationMode = Rotation.ROTATE_LEFT;
        rotation.angle = 30f;
        pool.free(rotation);
        RotationComponent reused = pool.obtain();
        // A reused rotation must not keep turning left, and its angle goes back to 90 rather than
        // staying at 30.
        assertTrue(reused.rotationMode.isRotateNone());
        assertEquals(90f, reused.angle, 0f);
    }

    @Test
    public void aReusedShipStartsUndocked() {
        Pool<ShipComponent> pool = Pools.get(ShipComponent.class);
        ShipComponent ship = pool.obtain();
        ship.docked = true;
        ship.hostile = true;
        ship.disabled = true;
        ship.heat = 1f;
        pool.free(ship);
        ShipComponent reused = pool.obtain();
        // All the flags and the heat were set before the free, so each false or zero here comes
        // from the reset and not from a new object.
        assertFalse(reused.docked);
        assertFalse(reused.hostile);
        assertFalse(reused.disabled);
        assertEquals(0f, reused.heat, 0f);
    }
}
