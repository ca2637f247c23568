/*
 * Holds one shared Ashley ComponentMapper for each component class the systems read, so component
 * lookups go through static fields instead of new mappers per call. Every mapper is made when the
 * class is first loaded, and its get(entity) returns the entity's component of that class or null
 * when the entity lacks it. The second block adds other names for some of the first block's
 * mappers. An alias is the same object as its source field, so reads through either name give
 * identical results.
 */
package components;

import com.badlogic.ashley.core.ComponentMapper;

import component.AnimationComponent;
import component.BoundsComponent;
import app.controls.DragLine;
import component.IndexComponent;
import component.PolygonComponent;
import component.PositionComponent;
import component.RandomVertexComponent;
import component.RotationComponent;
import component.ScaleComponent;
import component.SpriteComponent;
import component.VectorComponent;
import component.VelocityComponent;

import behavior.BehaviorComponent;
import app.components.Flags;
import app.components.PirateBehavior;
import app.components.Target;

import game2.Health;
import app.components.Motion;
import app.particles.ParticleCounter;
import app.particles.ParticleEmitter;
import game2.PlaceholderComponent;
import effects.ZoneTimerComponent;

import game2.ActiveTarget;
import game2.DockableShip;
import game2.FadingTarget;
import game2.GameFlags;
import game2.Inventory;
import game2.LevelComponent;
import game2.MarkerComponent;
import game2.MovingTarget;
import app.particles.ParticleSpawner;
import game2.Slot;
import game2.Splash;
import app.particles.SpriteAction;
import game2.UpdateFlag;
import gameplay.ZoneComponent;

import app.particles.ParticleScatter;
import app.particles.RangeAction;

import ship.MiningComponent;
import ship.MovementComponent;
import ship.ShipComponent;
import ship.StatsComponent;
import targeting.ProgressBarComponent;

/**
 * Has only static fields. Adding a component class means adding a getFor line here before systems
 * can read it through this class.
 */
public class ComponentTypes {

    /**
     * Both this mapper and playerComponent are built from ShipComponent.class. They therefore
     * return the same component for any entity, and the player is found through ShipComponent
     * alone.
     */
    public static final ComponentMapper<ShipComponent> shipComponent = ComponentMapper.getFor( ShipComponent.class );
    public static final ComponentMapper<ShipComponent> playerComponent = ComponentMapper.getFor( ShipComponent.class );
    public static final ComponentMapper<Slot> slot = ComponentMapper.getFor( Slot.class );
    public static final ComponentMapper<PositionComponent> positionComponent = ComponentMapper.getFor( PositionComponent.class );
    public static final ComponentMapper<Inventory> inventory = ComponentMapper.getFor( Inventory.class );
    public static final ComponentMapper<ParticleEmitter> particleEmitter = ComponentMapper.getFor( ParticleEmitter.class );
    public static final ComponentMapper<VelocityComponent> velocityComponent = ComponentMapper.getFor( VelocityComponent.class );
    public static final ComponentMapper<ActiveTarget> activeTarget = ComponentMapper.getFor( ActiveTarget.class );
    public static final ComponentMapper<RotationComponent> rotationComponent = ComponentMapper.getFor( RotationComponent.class );
    public static final ComponentMapper<BoundsComponent> boundsComponent = ComponentMapper.getFor( BoundsComponent.class );
    public static final ComponentMapper<PolygonComponent> polygonComponent = ComponentMapper.getFor( PolygonComponent.class );
    public static final ComponentMapper<RandomVertexComponent> randomVertexComponent = ComponentMapper.getFor( RandomVertexComponent.class );
    /**
     * DragLine lives in the controls package but is still read as an entity component here.
     * ControlHud also keeps one directly as its joystick.
     */
    public static final ComponentMapper<DragLine> dragLine = ComponentMapper.getFor( DragLine.class );
    public static final ComponentMapper<SpriteComponent> spriteComponent = ComponentMapper.getFor( SpriteComponent.class );
    public static final ComponentMapper<VectorComponent> vectorComponent = ComponentMapper.getFor( VectorComponent.class );
    public static final ComponentMapper<UpdateFlag> updateFlag = ComponentMapper.getFor( UpdateFlag.class );
    public static final ComponentMapper<IndexComponent> indexComponent = ComponentMapper.getFor( IndexComponent.class );
    public static final ComponentMapper<AnimationComponent> animationComponent = ComponentMapper.getFor( AnimationComponent.class );
    public static final ComponentMapper<DockableShip> dockableShip = ComponentMapper.getFor( DockableShip.class );
    public static final ComponentMapper<Splash> splash = ComponentMapper.getFor( Splash.class );
    public static final ComponentMapper<StatsComponent> statsComponent = ComponentMapper.getFor( StatsComponent.class );
    public static final ComponentMapper<MiningComponent> miningComponent = ComponentMapper.getFor( MiningComponent.class );
    public static final ComponentMapper<MovementComponent> movementComponent = ComponentMapper.getFor( MovementComponent.class );
    public static final ComponentMapper<PirateBehavior> pirateBehavior = ComponentMapper.getFor( PirateBehavior.class );
    public static final ComponentMapper<ParticleCounter> particleCounter = ComponentMapper.getFor( ParticleCounter.class );
    /**
     * The field name differs from the usual pattern because the short name flags is taken by the
     * alias at the bottom of the class.
     */
    public static final ComponentMapper<Flags> flagsMapper = ComponentMapper.getFor( Flags.class );
    public static final ComponentMapper<FadingTarget> fadingTarget = ComponentMapper.getFor( FadingTarget.class );
    public static final ComponentMapper<GameFlags> gameFlags = ComponentMapper.getFor( GameFlags.class );
    public static final ComponentMapper<Target> target = ComponentMapper.getFor( Target.class );
    public static final ComponentMapper<LevelComponent> levelComponent = ComponentMapper.getFor( LevelComponent.class );
    public static final ComponentMapper<ZoneComponent> zoneComponent = ComponentMapper.getFor( ZoneComponent.class );
    public static final ComponentMapper<ParticleScatter> particleScatter = ComponentMapper.getFor( ParticleScatter.class );
    public static final ComponentMapper<Health> health = ComponentMapper.getFor( Health.class );
    public static final ComponentMapper<SpriteAction> spriteAction = ComponentMapper.getFor( SpriteAction.class );
    public static final ComponentMapper<ZoneTimerComponent> zoneTimerComponent = ComponentMapper.getFor( ZoneTimerComponent.class );
    public static final ComponentMapper<RangeAction> rangeAction = ComponentMapper.getFor( RangeAction.class );
    public static final ComponentMapper<PlaceholderComponent> placeholderComponent = ComponentMapper.getFor( PlaceholderComponent.class );
    public static final ComponentMapper<MarkerComponent> markerComponent = ComponentMapper.getFor( MarkerComponent.class );
    public static final ComponentMapper<ParticleSpawner> particleSpawner = ComponentMapper.getFor( ParticleSpawner.class );
    public static final ComponentMapper<Motion> motion = ComponentMapper.getFor( Motion.class );
    public static final ComponentMapper<BehaviorComponent> behaviorComponent = ComponentMapper.getFor( BehaviorComponent.class );
    public static final ComponentMapper<ScaleComponent> scaleComponent = ComponentMapper.getFor( ScaleComponent.class );
    public static final ComponentMapper<MovingTarget> movingTarget = ComponentMapper.getFor( MovingTarget.class );
    public static final ComponentMapper<ProgressBarComponent> progressBar = ComponentMapper.getFor( ProgressBarComponent.class );
    /** Other names callers use for the mappers above. */
    public static final ComponentMapper<PositionComponent> shipAlt = positionComponent;
    public static final ComponentMapper<AnimationComponent> animation = animationComponent;
    public static final ComponentMapper<DockableShip> dockableComponent = dockableShip;
    public static final ComponentMapper<FadingTarget> fadingComponent = fadingTarget;
    /**
     * Reading health or healthStats gives the same Health component, since both fields hold one
     * mapper object.
     */
    public static final ComponentMapper<Health> healthStats = health;
    public static final ComponentMapper<PlaceholderComponent> placeholderStats = placeholderComponent;
    public static final ComponentMapper<Flags> flags = flagsMapper;
    public static final ComponentMapper<PirateBehavior> pirate = pirateBehavior;
    /**
     * shieldTag is the statsComponent mapper, so it returns StatsComponent rather than any
     * shield-specific component.
     */
    public static final ComponentMapper<StatsComponent> shieldTag = statsComponent;
}
