package ship;

import com.badlogic.ashley.core.Component;

public class StatsComponent implements Component {
    public float posX;
    public float posY;
    public boolean active;
}
