/*
 * Holds one event handler, admitted only when the subclass's accepts check passes.
 */
package app.selection;

import app.events.EventHandler;
import particle.ParticleInfluencerBase;

public abstract class SelectableSlot<D, T extends EventHandler<D>> extends ParticleInfluencerBase {

    protected T target;

    protected SelectableSlot() {
        super();
    }

    public boolean assign(EventHandler<?> t) {
        if (!accepts(t)) {
            return false;
        }
        // The cast is unchecked, so accepts must pass only handlers of type T; on rejection target
        // is left unchanged.
        this.target = (T) t;
        return true;
    }

    public abstract boolean accepts(EventHandler<?> t);
}
