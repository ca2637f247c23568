package ship;

import ecs.Particle;
import game.core2.GameOptions;
import util.Poolable;

public class MiningComponent implements Particle, Poolable.Resettable {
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
