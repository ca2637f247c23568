package app.escape;

import component.BoundsComponent;
import component.PositionComponent;
import component.VelocityComponent;

import components.ComponentTypes;

import game2.FadingTarget;
import game2.GameFlags;

import game.core2.GameManager;
import game.core2.GameOptions;
import game.core2.UiText;

import app.physics.EntityMath;

import effects.FadeHelper;

import n1.f_2;
import n1.j_2;

import systembase.c_2;

/**
 * Lands pods that have reached their fade target. It removes each pod when its descent ends, and
 * pays credits only for pods that were not launched by the player.
 */
public class PodLandingSystem extends c_2 {

    private static final j_2 podLandingFamily = j_2.d(
            GameFlags.class,
            FadingTarget.class,
            PositionComponent.class,
            VelocityComponent.class,
            BoundsComponent.class
    ).c();

    /**
     * Landing progress drops by deltaTime / 2 each frame, for example from 1.0 to 0 in 2 seconds
     * of frames.
     */
    private final float descentRate = 2f;

    public PodLandingSystem() {
        super(podLandingFamily);
    }

    private void landPod(f_2 pod, float deltaTime) {
        FadingTarget fadingTarget = ComponentTypes.fadingTarget.a(pod);
        GameFlags gameFlags = ComponentTypes.gameFlags.a(pod);
        // Progress advances only while the pod has arrived and is still landable. EscapePodSystem
        // clears landable on saved pods.
        if (fadingTarget.arrived && gameFlags.landable) {
            float progress = ComponentTypes.landingProgress.a(pod).value -= deltaTime / descentRate;
            if (progress <= 0) {
                // The pod is removed once progress reaches or passes zero, and its message or
                // credits are given in that same step.
                f().o(pod);
                if (gameFlags.fromPlayer) {
                    GameManager.instance.showMessage("Escape pod has landed");
                } else {
                    GameManager.instance.showMessage("Escape pod has landed Cr. " + UiText.formatThousands(GameOptions.CreditsPrefs.escapePodCredits));
                    GameManager.instance.getSession().getShip().addCredits(GameOptions.CreditsPrefs.escapePodCredits);
                }
            }
        }
    }

    private void removeIfOutOfBounds(f_2 pod) {
        if (EntityMath.isOutside(ComponentTypes.shipAlt.a(pod), ComponentTypes.cargoComponent.a(pod).size)) {
            f().o(pod);
        }
    }

    @Override
    protected void k(f_2 entity, float v) {
        // The fade step runs before the landing check, every frame.
        FadeHelper.fader.fadeStep(entity, 0.05f);
        landPod(entity, v);
        removeIfOutOfBounds(entity);
    }
}
