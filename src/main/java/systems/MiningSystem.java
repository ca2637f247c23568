/*
 * Drives mining through one target asteroid shared by every ShipComponent entity. For each ship,
 * processEntity continues mining the current target while the ship's body stays within miningRate
 * of it, and drops the target when it leaves that range. When there is no target and the ship's
 * MiningComponent reports mining, it searches for an in-range asteroid and tags it. Each mined
 * step lowers the asteroid's Inventory.range until it reaches zero. After each update, the system
 * removes itself from the engine when no target remains, unless the autoSave flag is set.
 */
package systems;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IteratingSystem;
import com.badlogic.ashley.utils.ImmutableArray;

import component.BoundsComponent;
import component.PolygonComponent;
import components.ComponentTypes;
import dock.DockUtils;
import fx.Effects;
import game.core2.GameManager;
import game.core2.GameOptions;
import game2.Inventory;
import java.util.Objects;
import ship.MiningComponent;
import ship.MiningState;
import ship.ShipComponent;
import tags.MiningTarget;

public class MiningSystem extends IteratingSystem {
    private static final Family minerFilter = Family.all(ShipComponent.class).get();
    /**
     * Asteroids need an Inventory plus at least one of bounds or polygon.
     */
    private static final Family asteroidFilter = Family.all(Inventory.class).one(BoundsComponent.class, PolygonComponent.class).get();

    /**
     * Shared across all miners; null means nothing is being mined and lets the system search or
     * remove itself.
     */
    private Entity target;

    public MiningSystem() {
        super(minerFilter);
    }

    /**
     * Unlike abortMining, this leaves the MiningTarget tag on the asteroid.
     */
    private void stopMining(MiningComponent component1) {
        target = null;
        component1.state = MiningState.NOT_MINING;
        if (!GameOptions.FeatureFlags.autoSave) {
            GameManager.instance.showMessage("Completed mining");
        }
    }

    private void updateMining(Entity ship, MiningComponent component1) {
        if (DockUtils.withinRange(ship, target, component1.miningRate)) {
            mineAsteroid(component1);
        } else {
            // Asteroid has moved out of range
            abortMining(component1);
        }
    }

    /**
     * Takes the first asteroid in engine order with non-null entries within range, and breaks so
     * that only one is tagged. If none qualifies, target stays unchanged.
     */
    private void findAsteroidInRange(Entity ship, int miningRate) {
        ImmutableArray<Entity> all = getEngine().getEntitiesFor(asteroidFilter);
        for (Entity asteroid : all) {
            Inventory inventory = ComponentTypes.inventory.get(asteroid);
            if (Objects.nonNull(inventory.entries) && DockUtils.withinRange(ship, asteroid, miningRate)) {
                GameManager.instance.showMessage("Asteroid In Range for Mining");
                target = asteroid;
                // Mark the asteroid as the mining target
                asteroid.add(new MiningTarget());
                break;
            }
        }
    }

    private void checkMiningRange(MiningComponent component1, Entity ship) {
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
        Inventory component1 = ComponentTypes.inventory.get(target);
        // The step is fixed per processed frame and not scaled by dt, so the mining speed follows
        // the frame rate.
        component1.range -= GameOptions.spawnInterval;
        GameManager.instance.getSession().addMined(GameOptions.spawnInterval);
        // Show an effect every 5 units mined
        if (component1.range % 5 < GameOptions.spawnInterval) {
            // Float steps never land exactly on a multiple of 5; the step that ends less than one
            // step above it fires.
            Effects.instance.burst(target);
        }
        // With a step that does not divide the range evenly, the last step can leave a small
        // negative value, which still counts as done.
        if (component1.range <= 0) {
            // Asteroid has been fully extracted
            stopMining(mining);
        }
    }

    private void abortMining(MiningComponent miner) {
        target.remove(MiningTarget.class);
        target = null;
        miner.state = MiningState.NOT_MINING;

        if (!GameOptions.FeatureFlags.autoSave) {
            GameManager.instance.showMessage("Out of Range for mining");
        }
    }

    @Override
    public void update(float dt) {
        // Entities are processed first, so removal only happens when a whole pass ended without a
        // target; the system must be added again to resume.
        super.update(dt);
        if (GameOptions.FeatureFlags.autoSave) {
            return;
        }
        if (target == null) {
            getEngine().removeSystem(this);
        }
    }

    @Override
    protected void processEntity(Entity entity, float dt) {
        ComponentMapper<ShipComponent> bobj = ComponentTypes.shipComponent;
        ShipComponent component = bobj.get(entity);
        Entity ship = component.body;
        ComponentMapper<MiningComponent> bMiner = ComponentTypes.miningComponent;
        MiningComponent component1 = bMiner.get(ship);
        // The two checks are not exclusive, so a target cleared by updateMining is followed at
        // once by a new range check in the same call.
        if (Objects.nonNull(target)) {
            updateMining(ship, component1);
        }
        if (Objects.isNull(target)) {
            checkMiningRange(component1, ship);
        }
    }
}
