package app.entity;

import app.components.Idle;
import app.components.Marker;
import app.components.Motion;
import app.components.PirateBehavior;
import app.components.PirateState;
import app.components.Target;
import app.particles.ParticleSpawner;
import component.BoundsComponent;
import component.PolygonComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import components.ComponentTypes;
import dock.DockFactory;
import effects.ParticleEffects;
import factory.EntityFactory;
import ship.ShipComponent;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;

/**
 * Factory for creating pirate enemy ship entities.
 */
public class PirateShipFactory {
    private final Engine engine;
    private final ComponentFactory components;

    public PirateShipFactory(Engine engine, ComponentFactory components) {
        this.engine = engine;
        this.components = components;
    }

    /**
     * Spawns a cargo-stealing pirate ship at the marked entity nearest to the given ship.
     *
     * @param pirateShip the entity whose position the search starts from
     * @param mAttack the entity factories
     * @param engine the game engine
     */
    public static void stealCargo(Entity pirateShip, EntityFactory mAttack, Engine engine) {
        // The search starts from the position of the ship component read through
        // ComponentTypes.shipAlt, not from a component on the pirate entity.
        Vector2 pirateX = ComponentTypes.shipAlt.get(pirateShip).getPosition();

       ImmutableArray<Entity> merchantShips = engine.getEntitiesFor(Family.all(
                Marker.class,
                PolygonComponent.class
        ).get());

        // With no entity carrying both Marker and PolygonComponent there is nothing to rob, so no
        // pirate is spawned.
        if (merchantShips.size() == 0){
            return;
        }

        // find nearest merchant
        PositionComponent nearestItem = DockFactory.findNearest(pirateX, merchantShips);
        // A null result is handled like an empty set: the method returns without spawning.
        if (nearestItem == null) {
            return;
        }

        // Without a ship component there is no body for the pirate to target or for the particle
        // effect, so the method stops here.
        ShipComponent find = DockFactory.findShip(engine);
        if (find == null)
            return;

        // The pirate appears at the nearest marked entity and targets the ship's body; 2.0f
        // becomes the elapsedTime handed to PirateBehavior.
        mAttack.pirates().spawnFromEntity(2.0f,
                find.body, nearestItem, PirateState.STEAL_CARGO);

        // add visual effect
        find.body.add(new ParticleSpawner(ParticleEffects.cargoTheft));

    }

    /**
     * Creates a pirate ship at the specified position with target and behavior flags.
     *
     * @param elapsedTime time value handed to the pirate behavior
     * @param target      the target component specifying what the ship should pursue
     * @param position    the position component of the spawn point
     * @param state       the pirate state which determines ship appearance and behavior
     * @return the newly created pirate ship entity
     */
    private Entity createShip(float elapsedTime, Target target, PositionComponent position, PirateState state) {
        // Built first because the PATROL branch reads behavior.speed.
        PirateBehavior behavior = new PirateBehavior(elapsedTime, state);
        SpriteComponent sprite = createSprite(state);
        PositionComponent thisPosition = new PositionComponent(position);
        ScaleComponent scale = components.createSize(1.0f);
        BoundsComponent bounds = components.createBounds(thisPosition, scale);
        VectorComponent vector = new VectorComponent();

        Entity pirateShip = engine.createEntity();

        pirateShip.add(target);
        // Only ATTACK pirates get an Idle component.
        if (state.equals(PirateState.ATTACK))
            pirateShip.add(new Idle());

        state.equals(PirateState.STEAL_CARGO);

        // PATROL ships drift at a fixed x velocity of 5 and half the behavior speed on y, e.g.
        // speed 8 gives velocityY 4.
        if (state.equals(PirateState.PATROL)) {
            Motion motion = new Motion();
            motion.velocityX = 5f;
            motion.velocityY = behavior.speed * 0.5f;
            pirateShip.add(motion);
        }
        pirateShip.add(behavior);
        pirateShip.add(scale);
        pirateShip.add(thisPosition);
        pirateShip.add(sprite);
        pirateShip.add(bounds);
        pirateShip.add(vector);
        pirateShip.add(components.createVelocity(1.0f));
        pirateShip.add(components.createCounter(1));
        // Called only after every component is attached, so the entity is complete when engine.c
        // receives it.
        engine.addEntity(pirateShip);
        return pirateShip;
    }


    /**
     * creates a sprite for the pirate ship
     */

    private SpriteComponent createSprite(PirateState state) {
        SpriteComponent sprite;
        if (state.equals(PirateState.ATTACK)) {
            sprite = new SpriteComponent(components.getRegion("pirates/pirate_ship_blue_a"));
            sprite.rotation = -90;
        }
        else if (state.equals(PirateState.STEAL_CARGO)) {
            sprite = new SpriteComponent(components.getRegion("pirates/pirate_ship_blue_b"));
            sprite.rotation = -90;
        }
        else {
            sprite = new SpriteComponent(components.getRegion("pirates/pirate_ship_blue_b"));
            sprite.rotation = -90;
        }
        return sprite;
    }

    /**
     * The Target follows the given entity.
     */
    public Entity spawnFromEntity(float elapsedTime, Entity ship, PositionComponent position, PirateState state) {
        return createShip(elapsedTime, new Target(ship), position, state);
    }
    /**
     * The Target stays fixed at the given point.
     */
    public Entity spawnAtPosition(float elapsedTime, Vector2 targetPosition, PositionComponent position, PirateState state) {
        return createShip(elapsedTime, new Target(targetPosition), position, state);
    }

}
