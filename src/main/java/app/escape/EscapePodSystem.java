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

import n1.f_2;
import n1.j_2;

import effects.FadeHelper;

import ship.ShipComponent;

import systembase.c_2;

import java.util.Iterator;

/**
 * Runs per pod each frame in three steps: collect the pod into the player ship, then check slots,
 * then remove it if it has left the bounds.
 */
public class EscapePodSystem extends c_2 {

    private static final j_2 podFamily = j_2.d(
            GameFlags.class,
            PositionComponent.class,
            VelocityComponent.class,
            BoundsComponent.class
    ).c();

    private static final j_2 podSinkFamily = j_2.d(
            Slot.class,
            BoundsComponent.class
    ).c();

    private static final j_2 landingFamily = j_2.d(
            Slot.class,
            PolygonComponent.class
    ).c();

    private static final j_2 escapeFamily = j_2.d(
            DockableShip.class,
            BoundsComponent.class
    ).c();

    public EscapePodSystem() {
        super(podFamily);
    }

    // A pod is saved when it is near a slot or can dock at a landing slot
    private boolean saveNearbyPod(f_2 pod) {

        boolean saved = false;

        {
            // The loop stops at the first slot near the pod, so later slots are not checked once
            // one matches.
            Iterator<f_2> ships = f().j(podSinkFamily).iterator();

            while (!saved && ships.hasNext()) {
                f_2 ship = ships.next();

                saved = DockUtils.isNear(ship, pod);
            }

        }

        {
            // Landing slots are checked even when a nearby slot already matched, and either result
            // counts as saved.
            Iterator<f_2> holders = f().j(landingFamily).iterator();
            boolean docked = false;

            while (!docked && holders.hasNext()) {
                f_2 holder = holders.next();

                docked = DockUtils.isDockable(pod, holder);
            }

            saved = saved || docked;
        }

        // A saved pod is made non-landable, stopped and faded out, so PodLandingSystem never lands
        // it or pays credits for it.
        if (saved) {
            ComponentTypes.gameFlags.a(pod).landable = false;
            resetVelocity(pod);
            FadeHelper.fader.fadeOut(pod, 0.01f, false);
        }

        return saved;
    }

    private boolean tryDockPod(f_2 pod) {
        j_2 family = j_2.d(ShipComponent.class).c();
        // Takes the first entity carrying a ShipComponent as the player ship.
        f_2 playerShip = f().j(family).b(0);
        ShipComponent shipComponent = ComponentTypes.shipA.a(playerShip);

        // Only pods not launched by the player are collected. Each one adds one cargo item and is
        // removed from the engine.
        if (!ComponentTypes.gameFlags.a(pod).fromPlayer && DockUtils.isNear(shipComponent.ship, pod)) {
            shipComponent.items.add(CargoItem.create());
            f().o(pod);
            return true;
        }

        return false;
    }

    private void resetVelocity(f_2 pod) {
        VelocityComponent velocityComponent = ComponentTypes.fuelComponent.a(pod);
        velocityComponent.y = 0;
        velocityComponent.angular = 0;
        velocityComponent.x = 0;
    }

    private void removeIfOutOfBounds(f_2 pod) {
        if (EntityMath.isOutside(ComponentTypes.shipAlt.a(pod), ComponentTypes.weaponComponent.a(pod).bounds.height)) {
            f().o(pod);
        }
    }

    @Override
    protected void k(f_2 entity, float v) {
        // Collecting runs before the slot and bounds checks on the same pod.
        if (tryDockPod(entity)) {
            GameManager.instance.showMessage("Escape pod saved");
        }
        saveNearbyPod(entity);
        removeIfOutOfBounds(entity);
    }
}
