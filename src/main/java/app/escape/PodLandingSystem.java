/*
 * Counts down the landing of escape pods that carry a FadingTarget. Each frame advances the pod's
 * fade and, while its target is armed and its flags are enabled, lowers the target's duration.
 * When the duration reaches zero the pod is removed and a landing message is shown. Unpaused pods
 * also add the escape pod credit reward to the player's data. A pod that leaves the play area is
 * removed.
 */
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

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import com.badlogic.ashley.systems.IteratingSystem;

public class PodLandingSystem extends IteratingSystem {

    private static final Family podLandingFamily = Family.all(
            GameFlags.class,
            FadingTarget.class,
            PositionComponent.class,
            VelocityComponent.class,
            BoundsComponent.class
    ).get();

    /**
     * Divisor for the countdown. With duration 1 and a frame delta of 1/60, each frame subtracts
     * 1/120, so landing takes 120 frames, about two seconds.
     */
    private final float descentRate = 2f;

    public PodLandingSystem() {
        super(podLandingFamily);
    }

    private void landPod(Entity pod, float deltaTime) {
        FadingTarget fadingTarget = ComponentTypes.fadingTarget.get(pod);
        GameFlags gameFlags = ComponentTypes.gameFlags.get(pod);
        if (fadingTarget.armed && gameFlags.enabled) {
            // The compound assignment stores the reduced duration on the component and also yields
            // it for the zero test.
            float progress = ComponentTypes.fadingTarget.get(pod).duration -= deltaTime / descentRate;
            if (progress <= 0) {
                getEngine().removeEntity(pod);
                // A paused pod still lands and is removed, but gives no credits.
                if (gameFlags.paused) {
                    GameManager.instance.showMessage("Escape pod has landed");
                } else {
                    GameManager.instance.showMessage("Escape pod has landed Cr. " + UiText.formatThousands(GameOptions.CreditsPrefs.escapePodCredits));
                    GameManager.instance.getSession().getPlayerData().addCredit(GameOptions.CreditsPrefs.escapePodCredits);
                }
            }
        }
    }

    private void removeIfOutOfBounds(Entity pod) {
        // Here the pod's extent comes from its scaleY, not from its bounds height as in
        // EscapePodSystem.
        if (EntityMath.isOutside(ComponentTypes.shipAlt.get(pod), ComponentTypes.scaleComponent.get(pod).scaleY)) {
            getEngine().removeEntity(pod);
        }
    }

    @Override
    protected void processEntity(Entity entity, float v) {
        FadeHelper.fader.fadeStep(entity, 0.05f);
        landPod(entity, v);
        removeIfOutOfBounds(entity);
    }
}
