/*
 * Runs for each ShipComponent entity every frame. It copies the StatsComponent charge of the
 * ship's body into the player's shield stat, and hands the ship's item list to the player data as
 * its cargo list.
 */
package systems;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;

import app.state.PlayerData;
import components.ComponentTypes;
import game.core2.GameManager;
import ship.ShipComponent;
import ship.StatsComponent;

/**
 * Copies the ship's status and cargo into the player data.
 */
public class HudSystem extends IteratingSystem {

    private static final Family shipFilter = Family.all(ShipComponent.class).get();

    public HudSystem() {
        super(shipFilter);
    }

    private void unloadCargo(ShipComponent ship, PlayerData stats) {
        stats.setCargoList(ship.items);
    }

    private void updateStatus(Entity entity, PlayerData stats) {
        ComponentMapper<StatsComponent> statMapper = ComponentTypes.statsComponent;
        StatsComponent playerStat = statMapper.get(entity);
        // A body without StatsComponent keeps its previous shield value but still has its cargo
        // copied.
        if (playerStat == null) {
            return;
        }
        stats.getStatShield().setValue(playerStat.charge);
    }

    @Override
    protected void processEntity(Entity entity, float dt) {
        PlayerData stats = GameManager.instance.getSession().getPlayer();
        ShipComponent component = entity.getComponent(ShipComponent.class);
        // Stats come from the ship's body entity, not from the entity that holds the
        // ShipComponent.
        updateStatus(component.body, stats);
        unloadCargo(component, stats);
    }
}
