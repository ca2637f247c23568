/*
 * An Ashley system used as a registry of mission factories. When it is added to an engine it
 * builds one shared ComponentFactory from the world atlas and the skin's atlas, and constructs
 * every factory on it. Other systems find it with getEngine().getSystem(EntityFactory.class) and
 * fetch factories through the getters. Every getter returns null until addedToEngine has run. The
 * context's assets must already be loaded, because the atlas and skin are fetched from the manager
 * at that point.
 */
package factory;

import com.badlogic.ashley.core.Engine;
import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.EntitySystem;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import app.entity.ComponentFactory;
import app.entity.CrystalFactory;
import app.entity.DockingBaseFactory;
import app.entity.EscapeShipFactory;
import app.entity.MeteorFactory;
import app.entity.MeteorSpawner;
import app.entity.PirateShipFactory;
import app.entity.RocketFactory;
import app.entity.ShieldFactory;
import app.entity.SpriteEntityFactory;
import app.entity.WreckageFactory;
import app.particles.SpriteAction;
import component.IndexComponent;
import component.PositionComponent;
import context.GameContext;

/**
 * The entity factories of a mission, built on the engine once this system is added to it. The
 * world atlas holds the ships, crystals, meteors and bases; the skin's atlas holds the icons.
 */
public class EntityFactory extends EntitySystem {
    private final GameContext context;

    private CrystalFactory crystalFactory;
    private DockingBaseFactory stationFactory;
    private MeteorSpawner asteroidFactory;
    private MeteorFactory staticObjectFactory;
    private EscapeShipFactory transporterFactory;
    private WreckageFactory wreckageFactory;
    private PirateShipFactory pirateFactory;
    private RocketFactory missileFactory;
    private ShieldFactory playerFactory;
    private SpriteEntityFactory spriteFactory;

    public EntityFactory(GameContext context) {
        this.context = context;
    }

    @Override
    public void addedToEngine(Engine engine) {
        // One ComponentFactory serves every factory, so all of them draw from the same two
        // atlases.
        ComponentFactory components = new ComponentFactory(engine, context.getAtlas(), context.getSkin().getAtlas());
        crystalFactory = new CrystalFactory(engine, components);
        stationFactory = new DockingBaseFactory(engine, components);
        asteroidFactory = new MeteorSpawner(engine, components);
        staticObjectFactory = new MeteorFactory(engine, components);
        // Unlike the other factories, this one gets no engine.
        transporterFactory = new EscapeShipFactory(components);
        wreckageFactory = new WreckageFactory(engine, components);
        pirateFactory = new PirateShipFactory(engine, components);
        missileFactory = new RocketFactory(engine, components);
        playerFactory = new ShieldFactory(engine, components);
        spriteFactory = new SpriteEntityFactory(engine, components);
    }

    public void spawnPlayer(PositionComponent position, int margin) {
        // Spawning the player goes through ShieldFactory.spawnShield with the given margin.
        playerFactory.spawnShield(position, margin);
    }

    public Entity createSprite(Texture texture, float width, float height, PositionComponent position) {
        return spriteFactory.createSprite(texture, width, height, position);
    }

    /**
     * The level background, drawn over the whole view by SpriteRenderSystem.
     */
    public Entity createBackground(Texture texture) {
        // The entity is returned without being added to the engine; the caller has to add it.
        Entity background = new Entity();
        background.add(new SpriteAction(new TextureRegion(texture), 0, 0));
        background.add(new IndexComponent(0));
        return background;
    }

    public CrystalFactory getCrystalFactory() {
        return crystalFactory;
    }

    /**
     * Returns the same instance as getCrystalFactory.
     */
    public CrystalFactory getPassengerFactory() {
        return crystalFactory;
    }

    public DockingBaseFactory getStationFactory() {
        return stationFactory;
    }

    public MeteorSpawner getAsteroidFactory() {
        return asteroidFactory;
    }

    public MeteorFactory getStaticObjectFactory() {
        return staticObjectFactory;
    }

    public EscapeShipFactory getTransporterFactory() {
        return transporterFactory;
    }

    public WreckageFactory getWreckageFactory() {
        return wreckageFactory;
    }

    public PirateShipFactory getPirateFactory() {
        return pirateFactory;
    }

    /**
     * pirates and getDebugger both return the same instance as getPirateFactory.
     */
    public PirateShipFactory pirates() {
        return pirateFactory;
    }

    public PirateShipFactory getDebugger() {
        return pirateFactory;
    }

    public RocketFactory missiles() {
        return missileFactory;
    }
}
