package systems;

import component.BoundsComponent;
import component.PolygonComponent;
import components.ComponentTypes;
import dock.DockUtils;
import fx.Effects;
import game.core2.GameManager;
import game.core2.GameOptions;
import game2.Inventory;
import j$.util.Objects;
import n1.b_2;
import ship.MiningComponent;
import ship.MiningState;
import ship.ShipComponent;
import tags.MiningTarget;

public class MiningSystem extends p1.c_2 {
    private static final n1.j_2 minerFilter = n1.j_2.d(ShipComponent.class).c();
    private static final n1.j_2 asteroidFilter = n1.j_2.d(Inventory.class).d(BoundsComponent.class, PolygonComponent.class).c();

    /**
     * One target is shared by every ship this system processes, so only one asteroid is mined at a
     * time.
     */
    private n1.f_2 target;

    public MiningSystem() {
        super(minerFilter);
    }

    /**
     * Unlike abortMining, this leaves the MiningTarget tag on the asteroid.
     */
    private void stopMining(MiningComponent component1) {
        target = null;
        component1.state = MiningState.NOT_MINING;
        // Messages appear only with autoSave off, here and in the other state changes.
        if (!GameOptions.FeatureFlags.autoSave) {
            GameManager.instance.showMessage("Completed mining");
        }
    }

    private void updateMining(n1.f_2 ship, MiningComponent component1) {
        // miningRate also serves as the range given to withinRange.
        if (DockUtils.withinRange(ship, target, component1.miningRate)) {
            mineAsteroid(component1);
        } else {
            // Asteroid has moved out of range
            abortMining(component1);
        }
    }

    private void findAsteroidInRange(n1.f_2 ship, int miningRate) {
        q1.b_2<n1.f_2> all = f().j(asteroidFilter);
        // The first asteroid that has bounds and is in range wins; the loop stops there.
        for (n1.f_2 asteroid : all) {
            b_2<Inventory> asteroidBounds = ComponentTypes.fuelStats;
            Inventory inventory = asteroidBounds.a(asteroid);
            if (Objects.nonNull(inventory.bounds) && DockUtils.withinRange(ship, asteroid, miningRate)) {
                GameManager.instance.showMessage("Asteroid In Range for Mining");
                target = asteroid;
                // Mark the asteroid as the mining target
                asteroid.a(new MiningTarget());
                break;
            }
        }
    }

    private void checkMiningRange(MiningComponent component1, n1.f_2 ship) {
        // Searches only while the component is already mining; otherwise nothing changes.
        if (component1.isMining()) {
            findAsteroidInRange(ship, component1.miningRate);
            if (target == null) {
                // No Asteroid is in range for Mining
                component1.state = MiningState.NOT_MINING;
                if (!GameOptions.FeatureFlags.autoSave) {
                    GameManager.instance.showMessage("No Asteroid in Range for Mining");
                }
            }
        }
    }

    private void mineAsteroid(MiningComponent mining) {
        Inventory component1 = ComponentTypes.fuelStats.a(target);
        // Each update removes spawnInterval from range and records the same amount as mined.
        component1.range -= GameOptions.spawnInterval;
        GameManager.instance.getSession().addMined(GameOptions.spawnInterval);
        // Show an effect every 5 units mined
        if (component1.range % 5 == 0) {
            // Fires whenever range lands on a multiple of 5, including 0. With a step of 2
            // starting from 11, it fires only at 5.
            Effects.instance.burst(target);
        }
        // range can pass below zero when spawnInterval overshoots; the <= test still ends mining.
        if (component1.range <= 0) {
            // Asteroid has been fully extracted
            stopMining(mining);
        }
    }

    private void abortMining(MiningComponent miner) {
        // The tag is removed before target is cleared, because target is the only reference to the
        // asteroid.
        target.j(MiningTarget.class);
        target = null;
        miner.state = MiningState.NOT_MINING;

        if (!GameOptions.FeatureFlags.autoSave) {
            GameManager.instance.showMessage("Out of Range for mining");
        }
    }

    @Override
    public void j(float dt) {
        super.j(dt);
        // Runs after super.j so that target reflects this frame. With autoSave on, the engine call
        // below never happens.
        if (GameOptions.FeatureFlags.autoSave) {
            return;
        }
        if (target == null) {
            f().r(this);
        }
    }

    @Override
    protected void k(n1.f_2 entity, float dt) {
        b_2<ShipComponent> bobj = ComponentTypes.shipA;
        ShipComponent component = bobj.a(entity);
        n1.f_2 ship = component.body;
        b_2<MiningComponent> bMiner = ComponentTypes.miningComponent;
        MiningComponent component1 = bMiner.a(ship);
        // These are two separate checks, not an else. Once an abort or a finished asteroid clears
        // target, a new search runs in the same update.
        if (Objects.nonNull(target)) {
            updateMining(ship, component1);
        }
        if (Objects.isNull(target)) {
            checkMiningRange(component1, ship);
        }
    }
}
