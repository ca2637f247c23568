package ship;

import ecs.Particle;

public class StatsComponent implements Particle {
    public float posX;
    public float posY;
    public boolean active;
}
