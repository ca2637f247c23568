package ship;

import ecs.Particle;
import game.core2.GameOptions;

public class MovementComponent implements Particle {
    public float speed = GameOptions.maxSpeed;
    public float turnRate = GameOptions.turnRate;
}
