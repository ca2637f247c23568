/*
 * Disposable collection of particle effects that passes disposal and drawing on to each effect in
 * list order. bindEffects offers each effect's renderer the override handlers in turn.
 */
package particle;

import app.events.EventHandler;

import assets.AssetManager;

import utils.Array;
import utils.Disposable;

public class ParticleEffectGroup implements Disposable {
    private Array<ParticleEffect> effects = new Array<>(true, 3, ParticleEffect.class);

    @Override
    public void dispose() {
        for (int i = 0, l = effects.size; i < l; ++i) {
            ParticleEffect particleEffect = effects.get(i);
            particleEffect.disposeAll();
        }
    }

    public void draw(AssetManager assetManager, AssetBundle assetBundle) {
        for (ParticleEffect effect : effects) {
            effect.draw(assetManager, assetBundle);
        }
    }

    public void bindEffects(Array<EventHandler<?>> overrides) {
        // Each effect takes the first handler its renderer accepts.
        for (ParticleEffect effect : effects) {
            for (EventHandler<?> handler : overrides) {
                // Nothing removes a handler from overrides once it is taken, so the same handler
                // can be accepted by several effects.
                if (effect.renderer.assign(handler)) {
                    break;
                }
            }
        }
    }
}
