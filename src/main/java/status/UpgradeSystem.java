package status;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;

import components.ComponentTypes;

import context.GameContext;

import game.core2.GameManager;

import ship.MovementComponent;

/**
 * Applies the bought upgrades to the ship in play: the ship's top speed follows the speed stat,
 * which the engine upgrades raise.
 */
public class UpgradeSystem extends IteratingSystem {

    private static final Family upgradeFamily = Family.all(MovementComponent.class).get();

    public UpgradeSystem(GameContext context) {
        super(upgradeFamily);
    }

    @Override
    protected void processEntity(Entity entity, float deltaTime) {
        MovementComponent movement = ComponentTypes.movementComponent.get(entity);
        movement.speed = GameManager.instance.getSession().getPlayerData().getStatSpeed().getMaxValue();
    }
}
