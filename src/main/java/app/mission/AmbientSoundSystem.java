package app.mission;

import app.components.PirateBehavior;

import app.particles.RangeAction;

import game.core.FadeUtils;
import game.core2.GameOptions;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.ashley.core.Family;

import com.badlogic.ashley.utils.ImmutableArray;


/**
 * Plays the primary track while any PirateBehavior entity exists.
 */
public class AmbientSoundSystem extends EntitySystem {

    private ImmutableArray<Entity> entities;
    private final RangeAction context;

    public AmbientSoundSystem(RangeAction context) {
        this.context = context;
    }

    // Plays the track while pirates are present and fades it out once none remain
    private void setSoundPlaying(boolean play) {
        // Acts only when the request differs from what context.primary.m() reports, so play and
        // fade are not re-triggered every frame.
        if (play && !context.minValue.isPlaying()) {
            FadeUtils.fadeIn(context.minValue, context.delay, GameOptions.maxSoundVolume, false);
        } else if (!play && context.minValue.isPlaying()) {
            FadeUtils.fadeOut(context.minValue, GameOptions.maxSoundVolume);
        }
    }

    @Override
    public void addedToEngine(Engine engine) {
        // The pirate family is fetched once, when the system is added to the engine.
        entities = engine.getEntitiesFor(Family.all(PirateBehavior.class).get());
    }

    @Override
    public void removedFromEngine(Engine engine) {
        // On removal the track fades with stopFadeDuration instead of the in-game value.
        if (context.minValue.isPlaying()) {
            FadeUtils.fadeOut(context.minValue, GameOptions.stopFadeDuration);
        }
    }

    @Override
    public void update(float deltaTime) {
        setSoundPlaying(entities.size() > 0);
    }

    /**
     * FadeUtils runs each fade on its own thread, so there is nothing to advance here per frame.
     */
    public void fadeSounds(float deltaTime) {
    }
}
