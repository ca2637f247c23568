/*
 * Builds the orange ship entity and a separate owner entity whose ShipComponent references it.
 * spawnShield shifts the given position, copies the session's cargo onto a new ShipComponent, and
 * has createOrangeShip assemble and register the body entity. Only after that is the owner entity
 * added. Shield stats are read from the session's player data by findShield and attached through
 * EntityConsumer, only when the shield upgrade is owned. GameOptions.FeatureFlags.showFps changes
 * the spawn offset in offsetToCenter and the half-scale shift in createOrangeShip.
 */
package app.entity;

import java.util.Optional;

import app.state.Attribute;
import app.state.PlayerData;
import component.BoundsComponent;
import component.PositionComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import component.IndexComponent;
import component.RotationComponent;
import component.VelocityComponent;
import game.core2.GameManager;
import game.core2.GameOptions;
import ship.EmptyComponent;
import ship.MiningComponent;
import ship.MovementComponent;
import ship.ShipComponent;
import ship.StatsComponent;
import upgrade2.UpgradeType;
import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;

/**
 * Factory for the orange ship entity and the ship component that holds it.
 */
public class ShieldFactory {

    private final Engine engine;
    private final ComponentFactory components;

    public ShieldFactory(Engine engine, ComponentFactory components) {
        this.engine = engine;
        this.components = components;
    }

    /**
     * Copies the player's cargo list onto the ship component when it is not empty.
     */
    private static void copyShieldInfo(ShipComponent shipComponent) {
        PlayerData data = GameManager.instance.getSession().getPlayerData();
        // With an empty cargo list, items keeps whatever value the new component already had.
        if (data.getCargoList().size > 0) {
            shipComponent.items = data.getCargoList();
        }
    }

    /**
     * Builds shield stats from the player data when the shield upgrade is owned.
     */
    public static Optional<StatsComponent> findShield() {
        PlayerData data = GameManager.instance.getSession().getPlayerData();

        // Without the upgrade the Optional is empty, so the ship gets no StatsComponent at all.
        if (data.hasUpgradeFor(UpgradeType.SHIELD)) {
            StatsComponent sc = new StatsComponent();
            Attribute<Float> stat = data.getStatShield();

            // Both charge values come from the same shield attribute; active is set true whatever
            // the current charge is.
            sc.maxCharge = stat.getMaxValue();
            sc.charge = stat.getValue();

            sc.active = true;

            return Optional.of(sc);
        }
        return Optional.empty();
    }

    /**
     * Works on a copy, so the caller's position is left unchanged. Example with margin 4: flag off
     * gives x+2, y+2; flag on gives x+2, y+5.
     */
    private static PositionComponent offsetToCenter(PositionComponent base, float margin) {
        PositionComponent position = new PositionComponent(base);
        if (GameOptions.FeatureFlags.showFps) {
            position.x += margin / 2;
            position.y += margin + 1;
        } else {
            position.x += margin / 2;
            position.y += margin / 2;
        }
        return position;
    }

    public void spawnShield(PositionComponent position, float margin) {

        ShipComponent shipComponent = engine.createComponent(ShipComponent.class);

        PositionComponent startPos = offsetToCenter(position, margin);

        // The cargo is copied before the body is built; the body entity is registered inside
        // createOrangeShip, before the owner entity below.
        copyShieldInfo(shipComponent);
        shipComponent.body = createOrangeShip(startPos);

        Entity entity = engine.createEntity();
        entity.add(shipComponent);
        engine.addEntity(entity);

    }
    /**
     * Creates the orange ship entity at the given position, with shield stats when available.
     *
     * @param position ship starting position
     * @return created ship entity
     */
    public Entity createOrangeShip(PositionComponent position) {

        SpriteComponent sprite = new SpriteComponent(components.getRegion("ships/orange_small_resized"));
        sprite.rotation = -90f;

        // A copy, so the shift below never moves the caller's position object.
        PositionComponent thisPosition = new PositionComponent(position);
        ScaleComponent size = components.createSize(1.0f);

        // With the flag on, the ship moves back by half its scale on each axis, e.g. scale 1
        // shifts it by 0.5 left and down.
        if (GameOptions.FeatureFlags.showFps) {
            thisPosition.x -= size.scaleX / 2;
            thisPosition.y -= size.scaleY / 2;
        }
        IndexComponent indexComponent = engine.createComponent(IndexComponent.class);
        indexComponent.index = 9;
        // Bounds are built after the optional shift, so they use the final position.
        BoundsComponent bounds = components.createBounds(thisPosition, size);

        Entity shootingShip = engine.createEntity();
        VelocityComponent velocity = new VelocityComponent(0,0,0);
        shootingShip.add(velocity);
        shootingShip.add(new RotationComponent());
        shootingShip.add(bounds);
        shootingShip.add(new EmptyComponent());
        shootingShip.add(thisPosition);
        shootingShip.add(size);
        shootingShip.add(sprite);
        shootingShip.add(new MovementComponent());
        shootingShip.add(new MiningComponent());
        shootingShip.add(new VectorComponent());
        shootingShip.add(indexComponent);

        // Attaches shield stats only when findShield returns a value, and does so before the
        // entity joins the engine.
        findShield()
                .ifPresent(new EntityConsumer(shootingShip));

        engine.addEntity(shootingShip);

        return shootingShip;

    }

}
