/*
 * Checks ship contacts on a fixed 0.2-second interval instead of every frame. Each tick,
 * updateInterval fetches the entity families and runs five passes in a fixed order. It picks up
 * active cargo targets and harvests Slot entities by bounds overlap, then by polygon overlap.
 * Through the two consumer classes, it tests every attacker against each miner. Last, it checks
 * miners against DockableShip entities for docking. Harvest and hit results go to the
 * PlayEventListener. Pushes go through SteeringUtil and set ShipComponent.hostile, which
 * CameraFollowSystem reads. Pirate spawning goes through the SpawnSystem captured when the system
 * is added to the engine.
 */
package systems;

import com.badlogic.ashley.core.ComponentMapper;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.systems.IntervalSystem;
import com.badlogic.ashley.utils.ImmutableArray;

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
import game.core2.GameOptions;
import game.util.GameLog;
import game2.ActiveTarget;
import game2.DockableShip;
import game2.Location;
import game2.PlaceholderComponent;
import game2.Slot;
import listeners.PlayEventListener;
import ship.ShipComponent;
import gameplay.SpawnSystem;

/**
 * System responsible for detecting Collision contacts
 */
public class CollisionSystem extends IntervalSystem {
    /**
     * Pickup candidates; only those whose ActiveTarget is still active can be collected.
     */
    private static final Family cargoFilter = Family.all(ActiveTarget.class).get();
    private static final Family minerFilter = Family.all(ShipComponent.class).get();
    /**
     * Slot entities with bounds, harvested when a miner's bounds overlap them.
     */
    private static final Family dockableFilter = Family.all(Slot.class, BoundsComponent.class).get();
    /**
     * Slot entities with a polygon, harvested when a miner's polygon overlaps them.
     */
    private static final Family stationFilter = Family.all(Slot.class, PolygonComponent.class).get();
    /**
     * Entities whose dock state and location decide whether touching them opens the shop or starts
     * docking.
     */
    private static final Family dockStateFilter = Family.all(DockableShip.class).get();
    /**
     * Entities tested against each miner's polygon; a hit bounces the miner away from the
     * attacker's position.
     */
    private static final Family attackerFilter = Family.all(
            PlaceholderComponent.class,
            PolygonComponent.class,
            PositionComponent.class
    ).get();
    /**
     * Looked up in addedToEngine; Engine.getSystem returns null if no SpawnSystem was registered
     * by then, and attackNearest depends on it.
     */
    private SpawnSystem input;
    private final PlayEventListener cargo;

    public CollisionSystem(PlayEventListener cargo) {
        // IntervalSystem calls updateInterval once per 0.2 seconds of accumulated time, so at most
        // five collision passes run per second.
        super(0.2f);
        this.cargo = cargo;
    }

    @Override
    public void addedToEngine(Engine t) {
        input = t.getSystem(SpawnSystem.class);
    }

    /**
     * Static bridge so ShipCollisionConsumer can reach the private hit check.
     */
    public static void onMinerHit(CollisionSystem receiver, ShipComponent ship, Entity attacker) {
        receiver.checkMinerHit(ship, attacker);
    }

    /**
     * Static bridge so ShopEntityConsumer can reach the private per-miner attacker check.
     */
    public static void dockShip(CollisionSystem receiver, Entity shop) {
        receiver.dockAtShop(shop);
    }

    /**
     * Nothing here marks the slot as used, so a miner still overlapping on the next tick harvests
     * again. The 0.5-unit push from pushApart is what separates them.
     */
    private void harvestAsteroid(Entity asteroid, ShipComponent miner) {
        Slot slot = ComponentTypes.slot.get(asteroid);
        Effects.instance.burst(miner.body);
        // Add the slot's amount to the cargo
        cargo.add(slot.size);
        // Push the miner away from the asteroid
        SteeringUtil.pushApart(asteroid, miner.body);
        // Let the camera skip one frame after the push
        miner.hostile = true;
        HitHandler.onHit(miner);
        miner.body.add(new ParticleSpawner(AnimationType.HIT));
    }

    /**
     * The amount is added through the cargo listener, and pushAwayFrom moves the miner's body 0.5
     * units directly away from pos.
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
        miner.body.add(new ParticleSpawner(AnimationType.HIT));
    }


    private void harvestCollisions(ImmutableArray<Entity> miners, ImmutableArray<Entity> asteroids) {
        for (Entity miner : miners) {
            for (Entity asteroid : asteroids) {
                ComponentMapper<ShipComponent> bObj = ComponentTypes.shipComponent;
                ShipComponent component = bObj.get(miner);
                if (DockUtils.boundsOverlap(component.body, asteroid)) {
                    harvestAsteroid(asteroid, component);

                }
            }
        }
    }

    /**
     * The hold check runs only when a real pickup is about to happen. Its return ends the whole
     * pass, so later cargo and later miners are skipped this tick too.
     */
    private void pickUpCargo(ImmutableArray<Entity> miners, ImmutableArray<Entity> cargos) {
        for (Entity miner : miners) {
            ComponentMapper<ShipComponent> shipb = ComponentTypes.shipComponent;
            ShipComponent component = shipb.get(miner);
            for (Entity target : cargos) {
                ComponentMapper<ActiveTarget> bObj = ComponentTypes.activeTarget;
                ActiveTarget component2 = bObj.get(target);
                // Because active is cleared before the transfer, a second miner or a later overlap
                // in the same tick cannot collect the same target.
                if (component2.active && DockUtils.boundsOverlap(component.body, target)) {
                    // Stop when the cargo hold is full
                    int storage = component.items.size;
                    GameManager instance = GameManager.instance;
                    if (storage == instance.getSession().getPlayer().getStatCargo().getMaxValue()) {
                        instance.showMessage("Cargo Full");
                        return;
                    }
                    // Prevent a one to many collision
                    component2.active = false;
                    // Transfer the item to the player's ship
                    component.items.add(component2.target);
                    Effects.instance.pickup(target);
                    // Update the display of the cargo bay
                    cargo.refresh();
                    // Animate the display
                    component.body.add(new ParticleSpawner(AnimationType.PICKUP));
                    // Every third item sends pirates after the miner
                    if (component.items.size % 3 == 0) {
                        // Triggers when the hold reaches 3, 6, 9 and so on items, counted after
                        // this pickup.
                        attackNearest(miner, ComponentTypes.shipAlt.get(component.body));
                    }
                }
            }
        }
    }

    /**
     * The marker family is rebuilt on each call. DockFactory.findNearest picks the marker closest
     * to fromPos, and when there is none, no pirates are spawned and no alert is shown.
     */
    private void attackNearest(Entity attacker, PositionComponent fromPos) {
        // Find the marker locations
        ImmutableArray<Entity> markers = getEngine().getEntitiesFor(Family.all(Marker.class, PolygonComponent.class).get());
        // Pick the nearest one
        PositionComponent target = DockFactory.findNearest(fromPos.getPosition(), markers);
        if (target == null) {
            return;
        }
        ComponentMapper<ShipComponent> ptype = ComponentTypes.shipComponent;
        ShipComponent component = ptype.get(attacker);
        // Send pirates to attack the ship
        input.getPirates().spawnFromEntity(2.0f, component.body, target, PirateState.ATTACK);
        component.body.add(new ParticleSpawner(AnimationType.ALERT));
    }

    /**
     * The attacker's position, not its polygon centre, decides the bounce direction, and each hit
     * adds 1 through the cargo listener.
     */
    private void checkMinerHit(ShipComponent component, Entity laser) {
        if (DockUtils.polygonOverlap(component.body, laser)) {
            PositionComponent laserPos = ComponentTypes.shipAlt.get(laser);
            bounceMiner(1, laserPos, component);
        }
    }

    /**
     * Called once per miner through ShopEntityConsumer, and in turn runs ShipCollisionConsumer
     * over every entity in the attacker family.
     */
    private void dockAtShop(Entity minerEntity) {
        ComponentMapper<ShipComponent> miners = ComponentTypes.shipComponent;
        ShipComponent minerArm = miners.get(minerEntity);
        // Check for assailants touching the miner
        ImmutableArray<Entity> shipList2 = getEngine().getEntitiesFor(attackerFilter);
        shipList2.forEach(new ShipCollisionConsumer(this, minerArm));
    }

    private void harvestInRange(ImmutableArray<Entity> miners, ImmutableArray<Entity> asteroids) {
        for (Entity miner : miners) {
            for (Entity asteroid : asteroids) {
                ComponentMapper<ShipComponent> bObj = ComponentTypes.shipComponent;
                ShipComponent component = bObj.get(miner);
                if (DockUtils.polygonOverlap(component.body, asteroid)) {
                    harvestAsteroid(asteroid, component);
                }
            }
        }
    }

    /**
     * The first READY shop at SPACE_BASE_END that the miner touches opens the shop and ends the
     * search for that miner. READY shops at SPACE_BASE move to DOCKING only when the
     * dockOnCollision flag is on.
     */
    private void checkDocking(ImmutableArray<Entity> shops, Entity miner) {
        ComponentMapper<ShipComponent> docks = ComponentTypes.shipComponent;
        ShipComponent ship = docks.get(miner);
        for (Entity shop : shops) {
            ComponentMapper<DockableShip> mType = ComponentTypes.dockableShip;
            DockableShip component = mType.get(shop);
            if (DockUtils.boundsOverlap(ship.body, shop)) {
                if (component.isAt(Location.SPACE_BASE_END) && component.isInState(DockableShip.DockState.READY)) {
                    GameLog.log("Collision with SpaceBase-End");
                    enterShop(component, ship);
                    // Must follow enterShop, because completeDocking sets DOCKING and this line
                    // replaces it with SHOP.
                    component.setDockState(DockableShip.DockState.SHOP);
                    return;
                } else if (GameOptions.FeatureFlags.dockOnCollision && component.isAt(Location.SPACE_BASE) && component.isInState(DockableShip.DockState.READY)) {
                    GameLog.log("Collision with Ship enter Ready SpaceBase");
                    component.setDockState(DockableShip.DockState.DOCKING);
                }
            }
        }
    }


    private void checkDockingPairs(ImmutableArray<Entity> miners, ImmutableArray<Entity> shops) {
        for (Entity miner : miners) {
            checkDocking(shops, miner);
        }
    }


    /**
     * completeDocking moves the ship's items into the level data and clears the hold before
     * DockFactory.dock runs.
     */
    private void enterShop(DockableShip s1, ShipComponent s2) {
        CrystalCollector.completeDocking(s2, s1);
        DockFactory.dock(s2);
    }


    private void dockEntities(ImmutableArray<Entity> ship) {

        ship.forEach(new ShopEntityConsumer(this));

    }

    @Override
    protected void updateInterval() {
        // Pickup and harvest run before docking, so items gained earlier in the same tick are part
        // of the cargo that docking transfers.
        Engine engine = getEngine();
        ImmutableArray<Entity> miners = engine.getEntitiesFor(minerFilter);
        ImmutableArray<Entity> cargos = engine.getEntitiesFor(cargoFilter);
        ImmutableArray<Entity> ship = engine.getEntitiesFor(dockableFilter);
        ImmutableArray<Entity> shops = engine.getEntitiesFor(dockStateFilter);
        ImmutableArray<Entity> asteroids = engine.getEntitiesFor(stationFilter);
        // Pick up cargo touched by the miners
        pickUpCargo(miners, cargos);
        // Harvest slots touched by the miners
        harvestCollisions(miners, ship);
        // A Slot entity with both bounds and a polygon belongs to both families and can be
        // harvested twice in one tick.
        harvestInRange(miners, asteroids);
        // Check attackers against each miner
        dockEntities(miners);
        // Check to see if docking is completed
        checkDockingPairs(miners, shops);
    }
}
