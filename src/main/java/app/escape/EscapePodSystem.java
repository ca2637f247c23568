/*
 * Handles escape pod entities each frame, in three steps. First, the player's ship picks up an
 * unpaused pod it is near: a cargo item is added to the ship, the pod is removed from the engine
 * and a message is shown. Second, a pod is rescued if it is near any entity with Slot and
 * BoundsComponent, or can dock at any entity with Slot and PolygonComponent. A rescued pod is
 * disabled, stopped and faded out. Third, a pod outside the play area is removed.
 */
package app.escape;

import component.BoundsComponent;
import component.PolygonComponent;
import component.PositionComponent;
import component.VelocityComponent;

import components.ComponentTypes;

import game2.DockableShip;
import game2.GameFlags;
import game2.Slot;

import game.core2.GameManager;

import app.physics.EntityMath;

import cargo.CargoItem;

import dock.DockUtils;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import effects.FadeHelper;

import ship.ShipComponent;

import com.badlogic.ashley.systems.IteratingSystem;

import java.util.Iterator;

public class EscapePodSystem extends IteratingSystem {

    /**
     * Pods processed by this system; pods that also carry FadingTarget are handled by
     * PodLandingSystem too.
     */
    private static final Family podFamily = Family.all(
            GameFlags.class,
            PositionComponent.class,
            VelocityComponent.class,
            BoundsComponent.class
    ).get();

    private static final Family podSinkFamily = Family.all(
            Slot.class,
            BoundsComponent.class
    ).get();

    private static final Family landingFamily = Family.all(
            Slot.class,
            PolygonComponent.class
    ).get();

    private static final Family escapeFamily = Family.all(
            DockableShip.class,
            BoundsComponent.class
    ).get();

    public EscapePodSystem() {
        super(podFamily);
    }

    // A pod is saved when it is near a slot or can dock at a landing slot
    private boolean saveNearbyPod(Entity pod) {

        boolean saved = false;

        {
            // The loop stops at the first nearby slot entity, so later entities are not checked
            // once one matches.
            Iterator<Entity> ships = getEngine().getEntitiesFor(podSinkFamily).iterator();

            while (!saved && ships.hasNext()) {
                Entity ship = ships.next();

                saved = DockUtils.isNear(ship, pod);
            }

        }

        {
            Iterator<Entity> holders = getEngine().getEntitiesFor(landingFamily).iterator();
            // Docking is tracked apart from nearness, so this loop runs even when the pod was
            // already found near a slot.
            boolean docked = false;

            while (!docked && holders.hasNext()) {
                Entity holder = holders.next();

                docked = DockUtils.isDockable(pod, holder);
            }

            saved = saved || docked;
        }

        if (saved) {
            // Clearing enabled also stops PodLandingSystem from counting down this pod's landing,
            // so a rescued pod cannot also land for credits.
            ComponentTypes.gameFlags.get(pod).enabled = false;
            resetVelocity(pod);
            FadeHelper.fader.fadeOut(pod, 0.01f, false);
        }

        return saved;
    }

    private boolean tryDockPod(Entity pod) {
        Family family = Family.all(ShipComponent.class).get();
        // Takes the first entity with ShipComponent as the player ship, so at least one such
        // entity must exist in the engine.
        Entity playerShip = getEngine().getEntitiesFor(family).get(0);
        ShipComponent shipComponent = ComponentTypes.shipComponent.get(playerShip);

        // Paused pods are never picked up by the ship here.
        if (!ComponentTypes.gameFlags.get(pod).paused && DockUtils.isNear(shipComponent.body, pod)) {
            shipComponent.items.add(CargoItem.create());
            getEngine().removeEntity(pod);
            return true;
        }

        return false;
    }

    private void resetVelocity(Entity pod) {
        VelocityComponent velocityComponent = ComponentTypes.velocityComponent.get(pod);
        velocityComponent.velocityY = 0;
        velocityComponent.spin = 0;
        velocityComponent.velocityX = 0;
    }

    private void removeIfOutOfBounds(Entity pod) {
        // The pod's BoundsComponent height is used as its extent in the outside-area test.
        if (EntityMath.isOutside(ComponentTypes.shipAlt.get(pod), ComponentTypes.boundsComponent.get(pod).bounds.height)) {
            getEngine().removeEntity(pod);
        }
    }

    @Override
    protected void processEntity(Entity entity, float v) {
        // Ship pickup runs before the slot rescue and the bounds removal, so a pod near the ship
        // goes into the cargo first.
        if (tryDockPod(entity)) {
            GameManager.instance.showMessage("Escape pod saved");
        }
        saveNearbyPod(entity);
        removeIfOutOfBounds(entity);
    }
}
