/*
 * Holds the static level list built once by LevelCatalog, fills in each level's map-derived data,
 * and spawns a chosen level into an Ashley engine. parseLevel loads the map and builds a
 * String-to-Integer map from the graphics layer's "type" property, and loadLevelData stores it as
 * the level's inventory, together with a size description and the map wrapper. The static lookups
 * reach the list through the small predicate and consumer classes, while an instance is only
 * needed for spawning.
 */
package level;

import app.level.Level;
import app.level.LevelCatalog;
import app.level.LevelState;
import app.ui.MapSize;

import component.PositionComponent;

import factory.EntityFactory;

import game.core.TiledMapWrapper;
import game.util.GameLog;

import maps.MapUtil;

import com.badlogic.ashley.core.Engine;

import java.util.HashMap;
import java.util.List;

public class LevelManager {
    public static final List<Level> levels;
    
    private final EntityFactory context;
    private final LevelTileSpawner tileSpawner;

    public LevelManager(Engine engine, EntityFactory context) {
        this.context = context;
        this.tileSpawner = new LevelTileSpawner(engine, context);
    }

    /**
     * Tiles must come first, because the start position is read from the entity that the spacebase
     * tile tags, so the player is spawned last.
     */
    public void spawnLevel(Level level) {
        tileSpawner.buildLevel(level);

        PositionComponent startPosition = tileSpawner.findPlayerPosition();

        context.spawnPlayer(startPosition, level.getGameBaseSize());
    }

    public static Level findLevelById(int level) {
        Level levelResult = (Level) levels.stream().filter(new LevelIdPredicate(level)).findFirst().orElse(null);
        // A missing or empty inventory marks a level whose map has not been parsed, so the map is
        // loaded on the first lookup and reused after that.
        if (levelResult.getInventory() == null || levelResult.getInventory().isEmpty()) {
            GameLog.log("Loading TiledMap Data for Level: " + levelResult.getLevel());
            loadLevelData(levelResult);
        }
        return levelResult;
    }

    static {
        levels = LevelCatalog.createLevels();
    }

    public static class LevelData {
        public final TiledMapWrapper tiledMap;
        public final HashMap<String, Integer> properties;

        public LevelData(TiledMapWrapper tiledMap, HashMap<String, Integer> properties) {
            this.tiledMap = tiledMap;
            this.properties = properties;
        }
    }

    public static boolean hasLevelId(int levelId, Level level) {
        return level.getLevel() == levelId;
    }

    public static void resetLevel(Level level) {
        level.setLevelState(LevelState.NOT_STARTED);
    }

    public static boolean isSameLevel(Level level1, Level level2) {
        return level2.getLevel() == level1.getLevel();
    }

    public static void loadLevelData(Level level) {
        LevelData levelData = parseLevel(level.getTiledMapPath());
        level.setInventory(levelData.properties);
        level.setMissionKey(MapSize.describeSize(levelData.tiledMap));
        level.setTiledMapWrapper(levelData.tiledMap);
    }

    public static void initLevels() {
        // Parses every level's map in one pass, then marks every level NOT_STARTED in a second
        // pass.
        levels.forEach(new LoadLevelConsumer());
        levels.forEach(new ResetLevelConsumer());
    }

    public static LevelData parseLevel(String path) {
        TiledMapWrapper tiledMap = TiledMapLoader.createMapRenderer(path);

        HashMap<String, Integer> levelMaterials = MapUtil.countValues(tiledMap.getMap().getLayers().get(LevelTileSpawner.graphicsLayer), "type");
        return new LevelData(
                tiledMap,
                levelMaterials);
    }

    public static void reloadLevel(Level level) {
        // Matching is by level number, so the list entry with that number is the one reloaded,
        // even when the argument is a different object; the state change then applies to the
        // argument.
        levels.stream().filter(new SameLevelPredicate(level)).findFirst().ifPresent(new LoadLevelConsumer());
        level.setLevelState(LevelState.NOT_STARTED);
    }
}
