package shield;

import com.badlogic.ashley.core.EntitySystem;

/** Does nothing: CargoRaidSystem spends the shield's charge (StatsComponent.charge) and RegenSystem recharges it. */
public class ShieldSystem extends EntitySystem {
}
