/*
 * Pooled component that tracks whether an entity is mining. reset returns the state to NOT_MINING
 * but leaves miningRate at its last value.
 */
package ship;

import com.badlogic.ashley.core.Component;
import game.core2.GameOptions;
import com.badlogic.gdx.utils.Pool.Poolable;

public class MiningComponent implements Component, Poolable {
    public MiningState state;
    public int miningRate = GameOptions.maxPassengers;

    public MiningComponent() {
        state = MiningState.NOT_MINING;
    }

    public boolean isMining() {
        return MiningState.MINING.equals(state);
    }

    @Override
    public void reset() {
        state = MiningState.NOT_MINING;
    }
}
