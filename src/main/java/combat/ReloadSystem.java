package combat;

import com.badlogic.ashley.core.EntitySystem;

/** Does nothing: the only weapon cooldown, PirateBehavior.cooldown, is counted down by PirateShootSystem. */
public class ReloadSystem extends EntitySystem {
}
