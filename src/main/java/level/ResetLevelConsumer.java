/*
 * Raw Consumer that marks each streamed Level NOT_STARTED through LevelManager.resetLevel.
 */
package level;

import app.level.Level;

import java.util.function.Consumer;

public final class ResetLevelConsumer implements Consumer {
    @Override
    public final void accept(Object level) {
        LevelManager.resetLevel((Level) level);
    }
}
