/*
 * Pins down the clamping, bonus and "maxed" rules of Attribute and PlayerData by building them
 * directly, with no game running. The Attribute constructor arguments are value, maximum, bonus
 * and the operation that applies the bonus to the maximum. recalculate() is what brings the bonus
 * into the maximum.
 */
package app.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The stat rules that refills, damage and upgrades rest on. */
public class AttributeTest {

    @Test
    public void refillStopsAtTheMaximumAndUseStopsAtZero() {
        Attribute<Float> fuel = new Attribute<>(8f, 10f, 0f, Attribute.OP_ADD);
        // 8 + 5 would be 13, but the value is capped at the maximum of 10.
        fuel.increase(5f);
        assertEquals(10f, fuel.getValue(), 0f);
        assertTrue(fuel.isFull());
        // 10 - 25 would be -15, but the value stops at 0.
        fuel.decrease(25f);
        assertEquals(0f, fuel.getValue(), 0f);
        assertTrue(fuel.isLow());
    }

    @Test
    public void bonusRaisesTheMaximumByItsOperation() {
        Attribute<Float> cargo = new Attribute<>(10f, 10f, 10f, Attribute.OP_ADD);
        // With OP_ADD the maximum becomes 10 + 10 = 20. The value stays at 10, so the stat is no
        // longer full.
        cargo.recalculate();
        assertEquals(20f, cargo.getMaxValue(), 0f);
        assertFalse(cargo.isFull());

        Attribute<Float> speed = new Attribute<>(4f, 4f, 0.8f, Attribute.OP_MULTIPLY);
        speed.recalculate();
        // With OP_MULTIPLY the maximum becomes 4 × 0.8 = 3.2.
        assertEquals(3.2f, speed.getMaxValue(), 1e-6f);
        speed.resetBonus().recalculate();
        // After resetBonus and another recalculate the maximum is still 3.2, not 3.2 × 0.8 = 2.56,
        // so the bonus does not pile up on itself.
        assertEquals(3.2f, speed.getMaxValue(), 1e-6f);
    }

    @Test
    public void aFullHullAndFullMiningToolsAreMaxedAndUsedOnesAreNot() {
        PlayerData player = new PlayerData();
        // A newly made PlayerData starts with hull and mining tools at their maximum.
        assertTrue(player.isHullMaxed());
        assertTrue(player.isMiningToolsMaxed());
        player.getStatHull().setValue(10);
        player.getStatMiningTools().setValue(300f);
        assertFalse(player.isHullMaxed());
        assertFalse(player.isMiningToolsMaxed());
    }
}
