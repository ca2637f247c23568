/*
 * Raw Predicate that matches elements with the same level number as the stored Level, so distinct
 * objects that share a number also match.
 */
package level;

import app.level.Level;

import java.util.function.Predicate;

public final class SameLevelPredicate implements Predicate {
    public final Level level;

    public SameLevelPredicate(Level level) {
        this.level = level;
    }

    @Override
    public final boolean test(Object l) {
        return LevelManager.isSameLevel(this.level, (Level) l);
    }
}
