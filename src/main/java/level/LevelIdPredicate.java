/*
 * Raw Predicate for stream-filtering levels; it matches an element whose level number equals the
 * stored id, by way of LevelManager.hasLevelId.
 */
package level;

import app.level.Level;

import java.util.function.Predicate;

public final class LevelIdPredicate implements Predicate {
    public final int levelId;

    public LevelIdPredicate(int levelId) {
        this.levelId = levelId;
    }

    @Override
    public final boolean test(Object l) {
        return LevelManager.hasLevelId(this.levelId, (Level) l);
    }
}
