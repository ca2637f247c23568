/*
 * Resolves pirate contact with the player ship each frame. For every pirate without Flags, it
 * looks up the player ship and checks whether the pirate overlaps the ship's body. A hit goes to
 * the shield path when the ship has a shield tag, and to the theft path otherwise. Both outcomes
 * add Flags to the pirate. That stops this system from raiding with it again and puts it into the
 * EscapeSystem family, which requires PirateBehavior plus Flags.
 */
package pirate;

import systembase.IteratingSystem;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import ship.ShipComponent;

import app.components.Flags;
import app.components.PirateBehavior;

import components.ComponentTypes;

import listeners.PlayEventListener;

import fx.Effects;

import systems.Alerts;
import systems.SteeringUtil;

import game.core2.GameManager;

import dock.DockFactory;
import dock.DockUtils;

/**
 * Handles {@link PirateBehavior} entities stealing cargo.
 * Decrease player cargo.
 */
public class CargoRaidSystem  extends IteratingSystem {
    private static final Family cargoFilter =
        Family.all(ShipComponent.class)
        .get();

    private static final Family shipFilter =
        Family.all(PirateBehavior.class)
        .get();

    private final PlayEventListener cargo;

    public CargoRaidSystem(PlayEventListener cargo) {
        super(shipFilter);
        this.cargo = cargo;
    }

    @Override
    protected void processEntity(Entity entity, float dt) {
        // When no player ship exists in the engine, no pirate can raid this frame.
        ShipComponent player = DockFactory.findPlayerShip(getEngine());
        if (player == null)
            return;

        // A pirate that already has Flags has raided, been shielded or timed out, so it never hits
        // twice.
        if (ComponentTypes.flags.has(entity))
            return;

        boolean hitPlayer = DockUtils.overlaps(player.body, entity);
        if (hitPlayer) {
            handleCollision(entity, player);
        }
    }

    private void handleCollision(Entity entity, ShipComponent player) {
        if (ComponentTypes.shieldTag.has(player.body)) {
            tryShield(entity, player);
        } else {
            stealCargo(entity, player);
        }
    }

    private void tryShield(Entity entity, ShipComponent player) {
        // The charge is decremented before the comparison, and the decrement stays even when the
        // shield fails. With charge 2 the shield holds and 1 remains; with charge 1 it drops to 0
        // and the raid falls through to stealCargo.
        if ((ComponentTypes.statsComponent.get(player.body).charge -= 1) > 0) {
            Effects.instance.playShield(player.body);
            GameManager.instance.showMessage("Shield Activated");
            entity.add(new Flags());
        } else {
            stealCargo(entity, player);
        }
    }

    private void stealCargo(Entity entity, ShipComponent player) {
        Effects.instance.playSteal(player.body);
        // One unit is reported through the event listener, separately from the ship's own item
        // list trimmed below.
        cargo.remove(1);
        // The pirate is pushed away from the ship body so the two bodies separate after the raid.
        SteeringUtil.pushApart(entity, player.body);
        player.hostile = true;
        Alerts.shipRaided(player);
        reduceCargo(player);
        GameManager.instance.showMessage("Pirate stole your cargo!");
        entity.add(new Flags());
    }

    private void reduceCargo(ShipComponent player) {
        if (player.items.isEmpty()) {
            return;
        }
        // Truncating to size - 1 drops the most recently added item; the empty check above keeps
        // the size from going negative.
        player.items.truncate(player.items.size - 1);
    }

}
