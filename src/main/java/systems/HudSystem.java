package systems;

import app.state.PlayerData;
import components.ComponentTypes;
import game.core2.GameManager;
import n1.b_2;
import ship.ShipComponent;
import ship.StatsComponent;

/**
 * Copies the ship's status and cargo into the player data.
 */
public class HudSystem extends p1.c_2 {

    private static final n1.j_2 shipFilter = n1.j_2.d(ShipComponent.class).c();

    public HudSystem() {
        super(shipFilter);
    }

    private void unloadCargo(ShipComponent ship, PlayerData stats) {
        stats.updateCargo(ship.items);
    }

    private void updateStatus(n1.f_2 entity, PlayerData stats) {
        b_2<StatsComponent> statMapper = ComponentTypes.statsComponent;
        StatsComponent playerStat = statMapper.a(entity);
        // Bodies without stats skip the status bar, but their cargo is still copied below.
        if (playerStat == null) {
            return;
        }
        stats.getStatusBar().show(playerStat.posX);
    }

    @Override
    protected void k(n1.f_2 entity, float dt) {
        PlayerData stats = GameManager.instance.getSession().getPlayer();
        // Status is read from component.body, while cargo comes from the ShipComponent itself.
        ShipComponent component = entity.c(ShipComponent.class);
        updateStatus(component.body, stats);
        unloadCargo(component, stats);
    }
}
