package combat;

import com.badlogic.ashley.core.EntitySystem;

/** Does nothing: pirate behaviour (patrol, steal, shoot, time out, escape) is all handled by the pirate/ systems. */
public class AiSystem extends EntitySystem {
}
