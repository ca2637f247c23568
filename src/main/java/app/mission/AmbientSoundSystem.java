package app.mission;

import app.components.PirateBehavior;

import audio.SoundBank;

import game.core.SoundHelper;
import game.core2.GameOptions;

import n1.e_2;
import n1.f_2;
import n1.i_2;
import n1.j_2;

import q1.b_2;

import game.core.g_2;

/**
 * Plays the primary track while any PirateBehavior entity exists.
 */
public class AmbientSoundSystem extends i_2 {

    private b_2<f_2> entities;
    private final SoundBank context;

    public AmbientSoundSystem(SoundBank context) {
        this.context = context;
    }

    // Plays the track while pirates are present and fades it out once none remain
    private void setSoundPlaying(boolean play) {
        // Acts only when the request differs from what context.primary.m() reports, so play and
        // fade are not re-triggered every frame.
        if (play && !context.primary.m()) {
            SoundHelper.play(context.primary, context.primarySource, GameOptions.maxSoundVolume, false);
        } else if (!play && context.primary.m()) {
            g_2.d(context.primary, GameOptions.maxSoundVolume);
        }
    }

    @Override
    public void c(e_2 engine) {
        // The pirate family is fetched once, when the system is added to the engine.
        entities = engine.j(j_2.d(PirateBehavior.class).c());
    }

    @Override
    public void g(e_2 engine) {
        // On removal the track fades with stopFadeDuration instead of the in-game value.
        if (context.primary.m()) {
            g_2.d(context.primary, GameOptions.stopFadeDuration);
        }
    }

    @Override
    public void j(float deltaTime) {
        setSoundPlaying(entities.c() > 0);
    }

    /**
     * Advances both primary and secondary, independently of j.
     */
    public void fadeSounds(float deltaTime) {
        SoundHelper.update(context.primary, deltaTime);
        SoundHelper.update(context.secondary, deltaTime);
    }
}
