/*
 * Builds the fixed, ordered list of levels 1 to 14. Each entry gets a display title, a Tiled map
 * file, a tier, a base size, an obstacle speed seed and a background texture from GameContext.
 * Every call creates a new list and new Level objects, so callers can set inventory, map wrapper
 * or state without affecting other lists. The background references are read from GameContext at
 * call time, so they must be loaded before this runs.
 */
package app.level;

import context.GameContext;

import java.util.ArrayList;
import java.util.List;

public class LevelCatalog {
    public static List<Level> createLevels() {
        List<Level> levels = new ArrayList<>();
        // Tiers group levels 1 to 3 as tier 1, 4 to 7 as tier 2, 8 to 9 as tier 3 and 10 to 14 as
        // tier 4. The speed seed rises from 1 to 4 and never decreases along the list, and base
        // size goes 5, then 4, then 3 for levels 4 to 9, and 4 again from level 10.
        levels.add(new Level("Nebula Vista", "map01.tmx", 1, 1, 5, 1f, GameContext.nebulaBackground));
        levels.add(new Level("Stardust Nexus", "map02.tmx", 2, 1, 4, 1f, GameContext.stardustBackground));
        levels.add(new Level("Quantum Horizon", "map03.tmx", 3, 1, 4, 1f, GameContext.quantumBackground));

        levels.add(new Level("Celestial Cascade", "map04.tmx", 4, 2, 3, 2f, GameContext.nebulaBackground));
        levels.add(new Level("Hypernova Haven", "map05.tmx", 5, 2, 3, 2f, GameContext.hypernovaBackground));
        levels.add(new Level("Orions Echo", "map06.tmx", 6, 2, 3, 2f, GameContext.orionsBackground));

        levels.add(new Level("Nebula Nova", "map07.tmx", 7, 2, 3, 3f, GameContext.stardustBackground));
        levels.add(new Level("Gravity Spires", "map08.tmx", 8, 3, 3, 3f, GameContext.quantumBackground));
        levels.add(new Level("Galactic Serenity", "map09.tmx", 9, 3, 3, 4f, GameContext.hypernovaBackground));

        levels.add(new Level("Plasma Pinnacle", "map10.tmx", 10, 4, 4, 4f, GameContext.plasmaBackground));

        levels.add(new Level("Testard Spires", "map11.tmx", 11, 4, 4, 4f, GameContext.plasmaBackground));
        levels.add(new Level("Quantum Race", "map12.tmx", 12, 4, 4, 4f, GameContext.plasmaBackground));
        levels.add(new Level("Race", "map13.tmx", 13, 4, 4, 4f, GameContext.plasmaBackground));
        levels.add(new Level("Help ", "map14.tmx", 14, 4, 4, 4f, GameContext.plasmaBackground));

        return levels;
    }
}
