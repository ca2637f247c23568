/*
 * Plain charge data, made up of the current charge, its maximum and an active flag, which start at
 * zero and false.
 */
package ship;

import com.badlogic.ashley.core.Component;

public class StatsComponent implements Component {
    public float charge;
    public float maxCharge;
    public boolean active;
}
