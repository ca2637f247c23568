/*
 * Checks LevelManager's spawning against the map file itself. Each test spawns a level into a
 * fresh Ashley Engine and compares entity counts, positions and states with tiles read straight
 * from the TMX GFX layer through tilesOf. Assets are loaded once for the whole class into the
 * shared GameContext, which every EntityFactory built by spawn reads. Positions are compared in
 * tile units, so a tile at column x, row y is expected at world position (x, y).
 */
package level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import com.badlogic.ashley.utils.ImmutableArray;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import app.components.Marker;
import app.components.PirateBehavior;
import app.level.Level;
import app.particles.ParticleScatter;
import app.particles.SpriteAction;
import component.PositionComponent;
import component.SpriteComponent;
import components.ComponentTypes;
import context.GameContext;
import factory.EntityFactory;
import game.core2.GameOptions;
import game2.ActiveTarget;
import game2.DockableShip;
import game2.Inventory;
import game2.Location;
import game2.PlaceholderComponent;
import game2.ResourceType;
import game2.Slot;
import game2.TagComponent;
import harness.Headless;
import ship.ShipComponent;

/**
 * Job 1: LevelManager spawns a level from its map: each GFX tile becomes its entity at the tile's place, then the
 * star layers, the background and the player's ship.
 */
public class LevelSpawnTest {

    /**
     * Set once in loadAssets before any test runs and never replaced afterwards; every spawned
     * engine's factory reads it.
     */
    private static GameContext context;

    @BeforeClass
    public static void loadAssets() {
        Headless.start();
        context = Headless.run(() -> {
            // The context is built and loaded inside Headless.run and returned from it;
            // finishLoading blocks until the queued assets are in, so prepareAudio and the
            // textures compared later by reference see loaded data.
            AssetManager manager = new AssetManager();
            GameContext loaded = new GameContext(manager);
            loaded.load();
            manager.finishLoading();
            loaded.prepareAudio();
            return loaded;
        });
    }

    /** The tile places of one "type" on the map's GFX layer, read with the library alone. */
    private static List<int[]> tilesOf(Level level, String type, boolean gem) {
        // Loads the map anew on every call. The cast throws a ClassCastException, failing the
        // test, if the layer named GFX is not a tile layer.
        TiledMapTileLayer layer = (TiledMapTileLayer) new TmxMapLoader().load(level.getTiledMapPath()).getLayers().get("GFX");
        List<int[]> places = new ArrayList<>();
        // Scans columns, then rows, so places come in column order. Callers that use get(0) rely
        // on the catalogue test's rule that such tiles appear once per map.
        for (int x = 0; x < layer.getWidth(); x++) {
            for (int y = 0; y < layer.getHeight(); y++) {
                TiledMapTileLayer.Cell cell = layer.getCell(x, y);
                // Empty cells are null and skipped. A tile counts only when its type matches and
                // the presence of a gem property equals the flag, so the gem=true and gem=false
                // calls for "asteroid" split those tiles with no overlap.
                if (cell != null && type.equals(cell.getTile().getProperties().get("type"))
                        && gem == cell.getTile().getProperties().containsKey("gem")) {
                    places.add(new int[] {x, y});
                }
            }
        }
        return places;
    }

    /**
     * Builds a fresh Engine and a fresh EntityFactory, added as a system, on every call, so levels
     * spawned in different tests or loop passes never share entities.
     */
    private static Engine spawn(int id) {
        return Headless.run(() -> {
            Engine engine = new Engine();
            EntityFactory factory = new EntityFactory(context);
            engine.addSystem(factory);
            new LevelManager(engine, factory).spawnLevel(LevelManager.findLevelById(id));
            return engine;
        });
    }

    /**
     * All entities carrying the given component, whatever else they carry.
     */
    private static ImmutableArray<Entity> all(Engine engine, Class<? extends com.badlogic.ashley.core.Component> type) {
        return engine.getEntitiesFor(Family.all(type).get());
    }

    /**
     * Compares texture references with ==, so only sprites drawn from exactly the given Texture
     * object are counted.
     */
    private static int sprites(Engine engine, Texture texture) {
        int count = 0;
        for (Entity entity : all(engine, SpriteComponent.class)) {
            count += ComponentTypes.spriteComponent.get(entity).region.getTexture() == texture ? 1 : 0;
        }
        return count;
    }

    @Test
    public void firstLevelHasItsBaseCrystalsAndShipAtTheMapsPlaces() {
        Level level = LevelManager.findLevelById(1);
        Engine engine = spawn(1);

        // The station is the only TagComponent entity and must sit exactly on the base tile, with
        // no tolerance.
        int[] base = tilesOf(level, "spacebase", false).get(0);
        Entity station = all(engine, TagComponent.class).first();
        PositionComponent at = ComponentTypes.positionComponent.get(station);
        assertEquals(base[0], at.x, 0f);
        assertEquals(base[1], at.y, 0f);
        DockableShip dock = ComponentTypes.dockableShip.get(station);
        // At spawn the start base already holds the player's ship in the docked state.
        assertTrue(dock.isAt(Location.SPACE_BASE));
        assertTrue(dock.isInState(DockableShip.DockState.SHIP_DOCKED));

        List<int[]> crystals = tilesOf(level, "crystal", false);
        ImmutableArray<Entity> spawned = all(engine, ActiveTarget.class);
        // Crystal tiles map one to one onto ActiveTarget entities. Each position must lie within
        // half a tile on both axes, so a crystal at (10.4, 6) matches a tile at (10, 6) and one at
        // (10.6, 6) does not.
        assertEquals(crystals.size(), spawned.size());
        for (Entity crystal : spawned) {
            PositionComponent p = ComponentTypes.positionComponent.get(crystal);
            assertTrue("crystal near a crystal tile: " + p, crystals.stream()
                    .anyMatch(c -> Math.abs(c[0] - p.x) <= 0.5f && Math.abs(c[1] - p.y) <= 0.5f));
            assertEquals(ResourceType.CRYSTAL, ComponentTypes.activeTarget.get(crystal).target.getType());
        }

        // The ship starts half the base size into the base.
        Entity body = ComponentTypes.shipComponent.get(all(engine, ShipComponent.class).first()).body;
        // The ShipComponent sits on its own entity, while the position and sprite being checked
        // are on its body entity.
        PositionComponent ship = ComponentTypes.positionComponent.get(body);
        // With a base size of 4 and a base tile at (10, 6), the body is expected at (12, 8); the
        // small delta allows for float rounding.
        assertEquals(base[0] + level.getGameBaseSize() / 2f, ship.x, 0.001f);
        assertEquals(base[1] + level.getGameBaseSize() / 2f, ship.y, 0.001f);
        assertNotNull(ComponentTypes.spriteComponent.get(body).region);

        // Exactly three ParticleScatter entities, and the first SpriteAction must draw the level's
        // background texture, compared by reference.
        assertEquals(3, all(engine, ParticleScatter.class).size());
        assertEquals(level.getBackground(), all(engine, SpriteAction.class).first()
                .getComponent(SpriteAction.class).sprite.getTexture());
    }

    @Test
    public void everyCatalogueLevelSpawnsWhatItsMapHolds() {
        // Walks the whole static catalogue, spawning each level in its own engine. The title is
        // the assertion message, so a failure names the level.
        for (Level level : LevelManager.levels) {
            Engine engine = spawn(level.getLevel());
            String name = level.getTitle();
            // Each map must hold exactly one spacebase tile, which yields one station and one
            // player ship.
            assertEquals(name, 1, tilesOf(level, "spacebase", false).size());
            assertEquals(name, 1, all(engine, TagComponent.class).size());
            assertEquals(name, 1, all(engine, ShipComponent.class).size());
            int ends = tilesOf(level, "spacebase_end", false).size();
            // The DockableShip count is the start base plus one per spacebase_end tile.
            assertEquals(name, 1 + ends, all(engine, DockableShip.class).size());
            assertEquals(name, tilesOf(level, "crystal", false).size(), all(engine, ActiveTarget.class).size());
            // Inventory entities come from asteroid tiles of both kinds and from ship_transporter
            // tiles, so transporters are subtracted before comparing. For example, 5 plain
            // asteroids, 1 gem asteroid and 2 transporters give 8 Inventory entities.
            assertEquals(name, tilesOf(level, "asteroid", false).size() + tilesOf(level, "asteroid", true).size(),
                    all(engine, Inventory.class).size() - tilesOf(level, "ship_transporter", false).size());
            assertEquals(name, tilesOf(level, "ship_transporter", false).size(), all(engine, PlaceholderComponent.class).size());
            assertEquals(name, tilesOf(level, "piratespawn", false).size(), all(engine, PirateBehavior.class).size());
            assertEquals(name, tilesOf(level, "staticobject", false).size(), all(engine, Marker.class).size());
            // Static asteroids are the Slot entities that carry neither Inventory nor Marker,
            // which keeps harvestable asteroids and static objects out of this count.
            assertEquals(name, tilesOf(level, "static_asteroid", false).size(),
                    engine.getEntitiesFor(Family.all(Slot.class).exclude(Inventory.class, Marker.class).get()).size());
            // Earth and moon tiles are counted through the textures of the sprites they produce.
            assertEquals(name, tilesOf(level, "earth", false).size(), sprites(engine, GameContext.EARTH));
            assertEquals(name, tilesOf(level, "moon", false).size(), sprites(engine, GameContext.MOON));
            // A transport level has a far base to reach, a mining level crystals to deliver.
            assertTrue(name, level.isTransport() ? ends == 1 : level.getCrystalCount() > 0);
        }
    }

    @Test
    public void transportLevelCarriesPassengersToTheEndBaseThatIsReady() {
        // Level 4 must be a transport level with a mission text. Its cargo_items property is
        // parsed with Integer.parseInt, so a missing or non-numeric value fails with an exception
        // rather than an assertion.
        Level level = LevelManager.findLevelById(4);
        assertTrue(level.isTransport());
        assertTrue(Integer.parseInt(level.getProperty("cargo_items")) > 0);
        assertFalse(level.getMissionText().isEmpty());

        Engine engine = spawn(4);
        int[] end = tilesOf(level, "spacebase_end", false).get(0);
        // Only the base at SPACE_BASE_END is checked. It must start READY rather than docked and
        // sit exactly on the first spacebase_end tile; the method returns at the first match.
        for (Entity base : all(engine, DockableShip.class)) {
            DockableShip dock = ComponentTypes.dockableShip.get(base);
            if (dock.isAt(Location.SPACE_BASE_END)) {
                assertTrue(dock.isInState(DockableShip.DockState.READY));
                assertEquals(end[0], ComponentTypes.positionComponent.get(base).x, 0f);
                assertEquals(end[1], ComponentTypes.positionComponent.get(base).y, 0f);
                return;
            }
        }
        // Reached only when no docking base is at the end location.
        throw new AssertionError("no end base");
    }

    @Test
    public void levelBoundsAreTheMapsSize() {
        Level level = LevelManager.findLevelById(12);
        // loadLevelBounds runs in the harness. The test then expects the map's width property in
        // GameOptions.baseRepairCost and its height in GameOptions.cargoCapacity.
        Headless.exec(() -> LevelTileSpawner.loadLevelBounds(level));
        com.badlogic.gdx.maps.MapProperties map = new TmxMapLoader().load(level.getTiledMapPath()).getProperties();
        assertEquals((int) map.get("width", Integer.class), GameOptions.baseRepairCost, 0f);
        assertEquals((int) map.get("height", Integer.class), GameOptions.cargoCapacity, 0f);
    }

    @Test
    public void gemTileGivesARareAsteroidAndTheOthersCrystals() {
        Level level = LevelManager.findLevelById(2);
        Engine engine = spawn(2);
        int gems = 0;
        int crystals = 0;
        // Only entities with both Inventory and Slot are counted. Those holding GEMS count as gem
        // asteroids and must have a range of 30; those holding CRYSTAL count as plain ones;
        // entities with neither resource are ignored.
        for (Entity asteroid : engine.getEntitiesFor(Family.all(Inventory.class, Slot.class).get())) {
            Inventory inventory = ComponentTypes.inventory.get(asteroid);
            if (inventory.contains(ResourceType.GEMS)) {
                gems++;
                assertEquals(30f, inventory.range, 0f);
            } else if (inventory.contains(ResourceType.CRYSTAL)) {
                crystals++;
            }
        }
        assertEquals(tilesOf(level, "asteroid", true).size(), gems);
        assertEquals(tilesOf(level, "asteroid", false).size(), crystals);
        // The level's crystal count is checked against the loose crystal tiles, not against
        // crystal asteroids.
        assertEquals(tilesOf(level, "crystal", false).size(), (int) level.getCrystalCount());
    }
}
