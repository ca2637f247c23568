/*
 * Turns one level's tile map into engine entities. buildLevel puts the map on a Station entity,
 * walks every cell of the graphics tile layer, and spawns an entity kind chosen by each tile's
 * "type" property through the EntityFactory; it then adds a background and three particle bars.
 * The spacebase tile also gets a TagComponent, which findPlayerPosition uses to locate the start,
 * so findPlayerPosition must run after buildLevel. The static loadLevelBounds writes the map size
 * into GameOptions, and createBar scatters its particles over those stored values.
 */
package level;

import com.badlogic.gdx.graphics.Color;

import app.components.PirateState;
import app.level.Level;
import app.particles.ParticleScatter;
import app.physics.EntityMath;

import cargo.CargoItem;

import component.PositionComponent;
import component.VelocityComponent;

import components.ComponentTypes;

import factory.EntityFactory;

import game.core.TiledMapWrapper;
import game.core2.GameOptions;
import game.util.GameLog;

import game2.DockableShip;
import game2.Location;
import game2.Station;
import game2.TagComponent;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;

import com.badlogic.gdx.maps.MapLayer;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import context.GameContext;

public class LevelTileSpawner {
    /**
     * The layer name is shared with LevelManager.parseLevel, so the spawned tiles and the counted
     * inventory come from the same layer.
     */
    public static String graphicsLayer = "GFX";

    private final Engine engine;
    private final EntityFactory context;

    public LevelTileSpawner(Engine engine, EntityFactory context) {
        this.engine = engine;
        this.context = context;
    }

    private void spawnCrystal(PositionComponent position) {
        // The position is passed through EntityMath.jitter before the crystal factory receives it.
        EntityMath.jitter(position);
        this.context.getCrystalFactory().spawnReward(CargoItem.crystal(), position);
    }

    private void spawnTileLayer(Level level, TiledMap map) {
      MapLayer layer = map.getLayers().get(graphicsLayer);
 

        // A missing layer is null and fails instanceof, as does an object layer, so either case
        // spawns no tiles at all.
        if (layer instanceof TiledMapTileLayer) {
            spawnTiles(level, (TiledMapTileLayer) layer);
        } 
    }



    private void spawnTiles(Level level, TiledMapTileLayer layer)  {
        int width = layer.getWidth();
        int height = layer.getHeight();

        // Visits every cell of the layer, with columns in the outer loop; the cell coordinates are
        // passed on unchanged.
        for (int i = 0; i < width; i++){
            for (int j = 0; j < height; j++) {
                TiledMapTileLayer.Cell tile = layer.getCell(i, j);
                spawnTileObject(level, tile, i, j);
            }
        }
    }

    private void spawnTile(int x, int y, String type, TiledMapTile tile, Level level) {

        // Grid coordinates are used as the position with no scaling, so the tile in column 3, row
        // 5 spawns at (3, 5).
        PositionComponent position = new PositionComponent(x, y);

        if (type.equals("spacebase")) {
            Entity spacebase = context.getStationFactory().create(position, level.getGameBaseSize(), Location.SPACE_BASE);
            // This tag is the only TagComponent added in this class, and findPlayerPosition finds
            // the start through it.
            spacebase.add(new TagComponent());
            ComponentTypes.dockableShip.get(spacebase).setDockState(DockableShip.DockState.SHIP_DOCKED);

        } else if (type.equals("spacebase_end")) {
            Entity spacebase = context.getStationFactory().create(position, level.getGameBaseSize(), Location.SPACE_BASE_END);
            // The end base is created READY and untagged, so it never counts as the player start.
            ComponentTypes.dockableShip.get(spacebase).setDockState(DockableShip.DockState.READY);

        }   else if (type.equals("crystal")) {
            spawnCrystal(position);

        } else if (type.equals("asteroid")) {

            // Only the presence of the "gem" key counts; its value is ignored.
            boolean gem = tile.getProperties().containsKey("gem");

            float speed = level.getObstacleSpeedSeed();

            this.context.getAsteroidFactory().create(gem, 1, speed, position);

        } else if (type.equals("static_asteroid")) {
            this.context.getAsteroidFactory().createStatic(position);

        } else if (type.equals("staticobject")) {
            this.context.getStaticObjectFactory().create(new PositionComponent(x, y));

        } else if (type.equals("earth")) {
            this.engine.addEntity(this.context.createSprite(GameContext.EARTH, 10f, 10f, new PositionComponent(x, y)));

        } else if (type.equals("moon")) {
            this.engine.addEntity(this.context.createSprite(GameContext.MOON, 4f, 4f, new PositionComponent(x, y)));

        } else if (type.equals("ship_transporter")) {
            this.context.getWreckageFactory().spawnWreckage(x, y);

        } else if (type.equals("piratespawn")) {
            this.context.getPirateFactory().spawnAtPosition(2f, new PositionComponent(x, y).getPosition(), new PositionComponent(x, y), PirateState.PATROL);

        } else {
            // Unknown types are logged and skipped, so the rest of the map still spawns.
            GameLog.log("Unknown tile type: " + type);
        }
    }

    private void spawnTileObject(Level level, TiledMapTileLayer.Cell cell, int x, int y) {
        // Empty cells and tiles without a string "type" are skipped silently, unlike unknown type
        // strings, which the else branch logs.
        if(cell != null && cell.getTile() != null) {
            TiledMapTile tile = cell.getTile();
            String type = tile.getProperties().get("type", String.class);

            if(type != null){
                spawnTile(x, y, type, tile, level);
            }
        }
    }

    private static Entity createBar(int numberOfBars, Color color, float scale) {
        ParticleScatter particles = new ParticleScatter(numberOfBars, color, scale);
        // Particles are spread over the width and height that loadLevelBounds last wrote into
        // these two GameOptions fields.
        particles.scatter(GameOptions.baseRepairCost, GameOptions.cargoCapacity);
        Entity bar = new Entity();
        bar.add(particles);
        bar.add(new VelocityComponent(0f, 0f, 0f));
        return bar;
    }

    private void spawnBars() {
        // The three layers grow in particle count and scale: 25 at 0.03125, 100 at 0.125, and 150
        // at 0.25.
        engine.addEntity(createBar(25, Color.WHITE, 0.03125f));
        engine.addEntity(createBar(100, Color.GRAY, 0.125f));
        engine.addEntity(createBar(150, Color.DARK_GRAY, 0.25f));
    }

    public static void loadLevelBounds(Level level) {
        TiledMap map = TiledMapLoader.loadTiledMap(level.getTiledMapPath());
        TiledMapWrapper tiledMapWrapper = new TiledMapWrapper(map);

        // The map width and height go into these fields, and hudMargin is the height minus 2, so a
        // 40 by 30 map gives 40, 30 and 28; the map is disposed because only its size is kept.
        GameOptions.baseRepairCost = tiledMapWrapper.getWidth();
        GameOptions.cargoCapacity = tiledMapWrapper.getHeight();
        GameOptions.hudMargin = GameOptions.cargoCapacity - 2;
        map.dispose();
    }

    public void buildLevel(Level level) {
      
        // This map is not disposed here, since the Station entity holds on to it.
        TiledMap map = TiledMapLoader.loadTiledMap(level.getTiledMapPath());
        Entity station = new Entity();
        station.add(new Station(map));
        engine.addEntity(station);

        spawnTileLayer(level, map);

        engine.addEntity(context.createBackground(level.getBackground()));
        spawnBars();
    }

    public PositionComponent findPlayerPosition() {

        Family playerEntity = Family.all(TagComponent.class).get();
        // Takes the first tagged entity, which in this class comes from a spacebase tile, so a
        // level map needs one for the player to be placed.
        Entity player = (Entity) engine.getEntitiesFor(playerEntity).get(0);

        return ComponentTypes.shipAlt.get(player);

    }
}
