/*
 * Raw Consumer that casts each streamed element to Level and passes it to
 * LevelManager.loadLevelData.
 */
package level;

import app.level.Level;

import java.util.function.Consumer;

public final class LoadLevelConsumer implements Consumer {
    @Override
    public final void accept(Object level) {
        LevelManager.loadLevelData((Level) level);
    }
}
