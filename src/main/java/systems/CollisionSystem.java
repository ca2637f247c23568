package systems;

import anim.AnimationType;
import app.components.Marker;
import app.components.PirateState;
import app.particles.ParticleSpawner;
import component.BoundsComponent;
import component.PolygonComponent;
import component.PositionComponent;
import components.ComponentTypes;
import dock.DockFactory;
import dock.DockUtils;
import fx.Effects;
import game.core2.GameManager;
import game.util.GameLog;
import game2.ActiveTarget;
import game2.DockableShip;
import game2.Location;
import game2.PlaceholderComponent;
import game2.Slot;
import hud.CargoDisplay;
import n1.b_2;
import ship.ShipComponent;
import spawn.SpawnSystem;

/**
 * System responsible for detecting Collision contacts
 */
public class CollisionSystem extends p1.b_2 {
    private static final n1.j_2 cargoFilter = n1.j_2.d(ActiveTarget.class).c();
    private static final n1.j_2 minerFilter = n1.j_2.d(ShipComponent.class).c();
    /**
     * Slot with bounds feeds harvestCollisions and Slot with polygon feeds harvestInRange. An
     * entity with both can be harvested twice in one update.
     */
    private static final n1.j_2 dockableFilter = n1.j_2.d(Slot.class, BoundsComponent.class).c();
    private static final n1.j_2 stationFilter = n1.j_2.d(Slot.class, PolygonComponent.class).c();
    private static final n1.j_2 dockStateFilter = n1.j_2.d(DockableShip.class).c();
    private static final n1.j_2 attackerFilter = n1.j_2.d(
            PlaceholderComponent.class,
            PolygonComponent.class,
            PositionComponent.class
    ).c();
    /**
     * Stays null until c runs. attackNearest uses it whenever the cargo count reaches a multiple
     * of three.
     */
    private SpawnSystem input;
    private final CargoDisplay cargo;

    public CollisionSystem(CargoDisplay cargo) {
        super(0.2f);
        this.cargo = cargo;
    }

    @Override
    public void c(n1.e_2 t) {
        input = t.k(SpawnSystem.class);
    }

    public static void onMinerHit(CollisionSystem receiver, ShipComponent ship, n1.f_2 attacker) {
        receiver.checkMinerHit(ship, attacker);
    }

    public static void dockShip(CollisionSystem receiver, n1.f_2 shop) {
        receiver.dockAtShop(shop);
    }

    /**
     * The asteroid is not removed, so each update harvests again while the miner still overlaps
     * it.
     */
    private void harvestAsteroid(n1.f_2 asteroid, ShipComponent miner) {
        Slot slot = ComponentTypes.shipStats.a(asteroid);
        Effects.instance.burst(miner.body);
        // Add the slot's amount to the cargo
        cargo.add(slot.amount);
        // Push the miner away from the asteroid
        SteeringUtil.pushApart(asteroid, miner.body);
        // Let the camera skip one frame after the push
        miner.hostile = true;
        HitHandler.onHit(miner);
        miner.body.a(new ParticleSpawner(AnimationType.HIT));
    }

    /**
     * amount is added to the cargo display, and the miner is pushed away from pos, the hit
     * position.
     */
    private void bounceMiner(int amount, PositionComponent pos, ShipComponent miner) {
        Effects.instance.burst(miner.body);
        // Update cargo item count
        cargo.add(amount);
        // Move mining ship away from the hit position
        SteeringUtil.pushAwayFrom(miner.body, pos);
        // Let the camera skip one frame after the push
        miner.hostile = true;
        HitHandler.onHit(miner);
        miner.body.a(new ParticleSpawner(AnimationType.HIT));
    }


    private void harvestCollisions(q1.b_2<n1.f_2> miners, q1.b_2<n1.f_2> asteroids) {
        for (n1.f_2 miner : miners) {
            for (n1.f_2 asteroid : asteroids) {
                b_2<ShipComponent> bObj = ComponentTypes.shipA;
                ShipComponent component = bObj.a(miner);
                if (DockUtils.boundsOverlap(component.body, asteroid)) {
                    harvestAsteroid(asteroid, component);

                }
            }
        }
    }

    private void pickUpCargo(q1.b_2<n1.f_2> miners, q1.b_2<n1.f_2> cargos) {
        for (n1.f_2 miner : miners) {
            b_2<ShipComponent> shipb = ComponentTypes.shipA;
            ShipComponent component = shipb.a(miner);
            for (n1.f_2 target : cargos) {
                b_2<ActiveTarget> bObj = ComponentTypes.hullComponent;
                ActiveTarget component2 = bObj.a(target);
                // Taken items remain in cargos with available false, so they are skipped instead
                // of being picked up twice.
                if (component2.available && DockUtils.boundsOverlap(component.body, target)) {
                    // Stop when the cargo hold is full
                    int storage = component.items.b;
                    GameManager instance = GameManager.instance;
                    // This tests equality, not >=, so only a count exactly at capacity stops
                    // pickup. The return also leaves the remaining miners unchecked for this
                    // update.
                    if (storage == instance.getSession().getPlayer().getCargoCapacity().getValue()) {
                        instance.showMessage("Cargo Full");
                        return;
                    }
                    // Prevent a one to many collision
                    component2.available = false;
                    // Transfer the item to the player's ship
                    component.items.a(component2.cargoItem);
                    Effects.instance.pickup(target);
                    // Update the display of the cargo bay
                    cargo.refresh();
                    // Animate the display
                    component.body.a(new ParticleSpawner(AnimationType.PICKUP));
                    // Every third item sends pirates after the miner
                    if (component.items.b % 3 == 0) {
                        // The count is read after the transfer, so pirates come at the third,
                        // sixth, ninth item and so on.
                        attackNearest(miner, ComponentTypes.shipAlt.a(component.body));
                    }
                }
            }
        }
    }

    private void attackNearest(n1.f_2 attacker, PositionComponent fromPos) {
        // Find the marker locations
        q1.b_2<n1.f_2> markers = f().j(n1.j_2.d(Marker.class, PolygonComponent.class).c());
        // Pick the nearest one
        PositionComponent target = DockFactory.findNearest(fromPos.toVector(), markers);
        // With no marker there are no pirates and no alert effect.
        if (target == null) {
            return;
        }
        b_2<ShipComponent> ptype = ComponentTypes.shipA;
        ShipComponent component = ptype.a(attacker);
        // Send pirates to attack the ship
        input.getPirates().spawn(2.0f, component.body, target, PirateState.ATTACK);
        component.body.a(new ParticleSpawner(AnimationType.ALERT));
    }

    private void checkMinerHit(ShipComponent component, n1.f_2 laser) {
        // A hit adds 1 to the cargo display and pushes the miner away from the laser position.
        if (DockUtils.polygonOverlap(component.body, laser)) {
            PositionComponent laserPos = ComponentTypes.shipAlt.a(laser);
            bounceMiner(1, laserPos, component);
        }
    }

    /**
     * Tests every attacker entity against this miner through ShipCollisionConsumer.
     */
    private void dockAtShop(n1.f_2 minerEntity) {
        b_2<ShipComponent> miners = ComponentTypes.shipA;
        ShipComponent minerArm = miners.a(minerEntity);
        // Check for assailants touching the miner
        q1.b_2<n1.f_2> shipList2 = f().j(attackerFilter);
        shipList2.forEach(new ShipCollisionConsumer(this, minerArm));
    }

    private void harvestInRange(q1.b_2<n1.f_2> miners, q1.b_2<n1.f_2> asteroids) {
        for (n1.f_2 miner : miners) {
            for (n1.f_2 asteroid : asteroids) {
                b_2<ShipComponent> bObj = ComponentTypes.shipA;
                ShipComponent component = bObj.a(miner);
                if (DockUtils.polygonOverlap(component.body, asteroid)) {
                    harvestAsteroid(asteroid, component);
                }
            }
        }
    }

    private void checkDocking(q1.b_2<n1.f_2> shops, n1.f_2 miner) {
        b_2<ShipComponent> docks = ComponentTypes.shipA;
        ShipComponent ship = docks.a(miner);
        for (n1.f_2 shop : shops) {
            b_2<DockableShip> mType = ComponentTypes.dockableShip;
            DockableShip component = mType.a(shop);
            if (DockUtils.boundsOverlap(ship.body, shop)) {
                // enterShop runs before the state change because completeDocking sets DOCKING,
                // which SHOP then overrides. The return skips the remaining shops.
                if (component.isAtLocation(Location.SPACE_BASE_END) && component.hasDockState(DockableShip.DockState.READY)) {
                    GameLog.log("Collision with SpaceBase-End");
                    enterShop(component, ship);
                    component.setDockState(DockableShip.DockState.SHOP);
                    return;
                } else if (!GameManager.instance.getPlayerData().isDockingDisabled() && component.isAtLocation(Location.SPACE_BASE) && component.hasDockState(DockableShip.DockState.READY)) {
                    GameLog.log("Collision with Ship enter Ready SpaceBase");
                    component.setDockState(DockableShip.DockState.DOCKING);
                }
            }
        }
    }


    private void checkDockingPairs(q1.b_2<n1.f_2> miners, q1.b_2<n1.f_2> shops) {
        for (n1.f_2 miner : miners) {
            checkDocking(shops, miner);
        }
    }


    private void enterShop(DockableShip s1, ShipComponent s2) {
        // completeDocking adds the ship's cargo before DockFactory.dock runs.
        CrystalCollector.completeDocking(s2, s1);
        DockFactory.dock(s2);
    }


    private void dockEntities(q1.b_2<n1.f_2> ship) {

        ship.forEach(new ShopEntityConsumer(this));

    }

    @Override
    protected void l() {
        // Cargo pickup runs before the docking check, so items picked up in this update are
        // included in the cargo handed over at docking.
        n1.e_2 engine = f();
        q1.b_2<n1.f_2> miners = engine.j(minerFilter);
        q1.b_2<n1.f_2> cargos = engine.j(cargoFilter);
        q1.b_2<n1.f_2> ship = engine.j(dockableFilter);
        q1.b_2<n1.f_2> shops = engine.j(dockStateFilter);
        q1.b_2<n1.f_2> asteroids = engine.j(stationFilter);
        // Pick up cargo touched by the miners
        pickUpCargo(miners, cargos);
        // Harvest slots touched by the miners
        harvestCollisions(miners, ship);
        harvestInRange(miners, asteroids);
        // Check attackers against each miner
        dockEntities(miners);
        // Check to see if docking is completed
        checkDockingPairs(miners, shops);
    }
}
