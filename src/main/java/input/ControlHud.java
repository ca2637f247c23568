/*
 * Builds the on-screen controls for the ship and applies them each frame. The scene2d stage is
 * laid out on a 1440x720 FitViewport with close, optional shop, mining toggle and steering
 * buttons. processEntity records the ShipComponent of each matching entity as target, and button
 * listeners and per-frame updates act on that target's body. Button presses only set flags and
 * rotation modes; update() turns held thrust flags into spin steps every 0.1 s. In embedded mode a
 * DragLine joystick and a ShipSteering controller replace the steering buttons.
 */
package input;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import systembase.IteratingSystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.FitViewport;

import component.RotationComponent;
import component.VelocityComponent;

import components.ComponentTypes;

import context.GameContext;

import app.controls.DragLine;
import app.controls.InputBinder;
import app.controls.ShipSteering;

import game.core2.GameManager;
import game.core2.GameOptions;
import game.core2.GameState;

import listeners.MenuEventListener;

import ship.MiningComponent;
import ship.MiningState;
import ship.ShipComponent;

import game.core.Rotation;

import systems.MiningSystem;
import systems.ThrottleControl;

import widgets.WidgetFactory;

import game.util.ViewBase;

public class ControlHud extends IteratingSystem {

    /**
     * Every entity with a ShipComponent is processed, and each overwrites target. With several
     * ships, the last one processed in a frame becomes the controlled one.
     */
    private static final Family filter = Family.all( ShipComponent.class ).get();

    private final MenuEventListener closeListener;
    private final GameContext movement;
    private final boolean embedded;
    private final Stage stage;

    private DragLine joystick;
    private ShipSteering joystickController;
    private ShapeRenderer overlay;

    /**
     * This is null until processEntity first runs. update() checks it before use, but the
     * listeners dereference it directly.
     */
    private ShipComponent target;

    /**
     * These hold accumulated hold time for Stop and Up. updateHold resets a timer only after a
     * step, so leftover time carries into the next press unless the opposite button's touchDown
     * clears it.
     */
    private float brakeTimer = 0;
    private float upTimer = 0;
    private boolean upPressed = false;
    private boolean brakePressed = false;

    /**
     * The embedded flag fixes the control scheme for the object's lifetime. It decides both which
     * widgets buildControls lays out and whether input goes through the joystick binder or
     * straight to the stage.
     */
    public ControlHud( ViewBase viewBase, MenuEventListener closeListener, AssetManager assetManager, boolean embedded ) {
        super( filter );
        this.closeListener = closeListener;
        this.movement = new GameContext( assetManager );
        this.embedded = embedded;

        FitViewport viewport = new FitViewport( 1440, 720 );
        stage = new Stage( viewport, viewBase.getBatch() );
        stage.addActor( buildRoot() );

        if ( embedded ) {
            float maxValue = GameOptions.startingFuel;
            // The joystick's last two arguments are GameOptions.startingFuel and half of it.
            joystick = new DragLine( 200, 250, maxValue, maxValue / 2f );
            joystickController = new ShipSteering( joystick );

            activateJoystick();
            overlay = new ShapeRenderer();
        } else {
            activateInput();
        }
    }

    private RotationComponent shipTransform() {
        return ComponentTypes.rotationComponent.get( target.body );
    }

    /**
     * Moves current by rate toward the speed stat maximum when accelerating, or toward zero
     * otherwise. For example, 3.8 with rate 0.4 and max 4 gives 4, and 0.2 with rate 0.4 gives 0.
     */
    private float approach( float current, float rate, boolean accelerate ) {
        return accelerate ? Math.min( current + rate, GameManager.instance.getSession().getPlayerData().getStatSpeed().getMaxValue() ) :
                Math.max( current - rate, 0f );
    }

    private VelocityComponent shipStats() {
        return ComponentTypes.velocityComponent.get( target.body );
    }


    /**
     * Adds deltaTime to the matching timer while the button is held. Once the timer passes 0.1 s
     * (strictly greater, unlike AutoMiner's >=), spin steps by 0.4 through approach. Only
     * acceleration calls ThrottleControl.applyThrottle afterwards.
     */
    private void updateHold( boolean active, boolean accelerate, float deltaTime ) {
        if ( active ) {
            if ( accelerate ) {
                upTimer += deltaTime;
            } else {
                brakeTimer += deltaTime;
            }
            float timer = accelerate ? upTimer : brakeTimer;
            if ( timer > 0.1f ) {
                VelocityComponent transform = shipStats();
                transform.spin = approach( transform.spin, 0.4f, accelerate );
                if ( accelerate ) {
                    ThrottleControl.applyThrottle( transform );
                    upTimer = 0;
                } else {
                    brakeTimer = 0;
                }
            }
        }
    }

    private void updateHolds( float deltaTime ) {
        // Up is handled before brake each frame, so with both held, spin can rise and fall within
        // one frame.
        updateHold( upPressed, true, deltaTime );
        updateHold( brakePressed, false, deltaTime );
    }

    private static Table buttonRow( Skin skin, ImageButton button ) {
        Table table = new Table( skin );
        table.defaults().pad( 10 );
        table.add( button ).center();
        return table;
    }

    private Table buildControls( Skin skin ) {
        ImageButton buttonLeft = createRotateButton( skin, "icons/btnLeft", Rotation.ROTATE_LEFT, 0.6F );
        ImageButton buttonRight = createRotateButton( skin, "icons/btnRight", Rotation.ROTATE_RIGHT, 0.6F );
        // thrustListener(false) accelerates and thrustListener(true) brakes, so the argument means
        // "is stop" rather than "is up".
        ImageButton buttonUp = createButton( skin, "icons/btnUp", 0.6F, thrustListener( false ) );
        ImageButton buttonStop = createButton( skin, "icons/btnStop", 0.6F, thrustListener( true ) );
        ImageButton buttonFlash = createFlashButton( skin );

        Table table = new Table( skin );
        table.setFillParent( true );
        table.bottom();

        table.add().colspan( 4 ).expandX();
        // With auto mining on, the mining toggle is replaced by an empty cell, since update()
        // would force mining back on anyway.
        if ( GameOptions.FeatureFlags.autoSave ) {
            table.add().right().padRight( 40 );
        } else {
            table.add( buttonFlash ).right().padRight( 40 );
        }

        // With the joystick, an empty row takes the place of the steering buttons
        if ( embedded ) {
            table.row();
            table.add().height( 100 ).colspan( 5 );
        } else {
            table.row();
            table.add( buttonLeft ).pad( 10 ).left();
            table.add( buttonRight ).pad( 10 );
            table.add().expandX();
            table.add( buttonStop ).right().pad( 10 );
            table.add( buttonUp ).pad( 10 );
        }

        return table;
    }

    private ImageButton createButton( Skin skin, String path, float size, ClickListener listener ) {
        ImageButton btn = WidgetFactory.createIcon( path, size, skin );
        btn.addListener( listener );
        return btn;
    }

    private ImageButton createFlashButton( Skin skin ) {
        ImageButton btnFlash = WidgetFactory.createIcon( "icons/flash", 1f, skin );
        // This is the touch counterpart of AutoMiner's Space toggle: it flips
        // MiningComponent.state and adds or removes a MiningSystem. Returning true claims the
        // touch for this button.
        btnFlash.addListener( new ClickListener() {
            @Override
            public boolean touchDown( InputEvent event, float x, float y, int pointer, int button ) {
                MiningComponent statsComponent = ComponentTypes.miningComponent.get( target.body );
                if ( statsComponent.isMining() ) {
                    statsComponent.state = MiningState.NOT_MINING;
                    GameManager.instance.showMessage( "Not Mining" );

                    MiningSystem miningSystem = getEngine().getSystem( MiningSystem.class );
                    if ( miningSystem != null ) {
                        getEngine().removeSystem( miningSystem );
                    }
                } else {
                    statsComponent.state = MiningState.MINING;
                    GameManager.instance.showMessage( "Mining" );
                    getEngine().addSystem( new MiningSystem() );
                }
                return true;
            }
        } );
        return btnFlash;
    }


    private Table createShopButton( Skin skin ) {
        ImageButton btnShop = this.createButton( skin, "icons/btnShop", 0.3f, new ClickListener() {
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                GameManager.instance.setState( GameState.SHOP_ENTER );
            }
        } );
        return buttonRow( skin, btnShop );
    }


    private ImageButton createRotateButton( Skin skin, String path, Rotation direction, float size ) {
        return createButton( skin, path, size, rotationListener( direction ) );
    }

    /**
     * The rotation applies only while the button is pressed: touchDown sets the direction and
     * touchUp always restores ROTATE_NONE on the current target.
     */
    private ClickListener rotationListener( Rotation direction ) {
        return new ClickListener() {
            @Override
            public boolean touchDown( InputEvent event, float x, float y, int pointer, int button ) {
                shipTransform().rotationMode = direction;
                return true;
            }

            @Override
            public void touchUp( InputEvent event, float x, float y, int pointer, int button ) {
                shipTransform().rotationMode = Rotation.ROTATE_NONE;
            }
        };
    }

    /**
     * Pressing one thrust button clears the other's timer, so switching direction starts a fresh
     * 0.1 s wait. Release only clears the flag, leaving the timer value in place.
     */
    private ClickListener thrustListener( boolean stop ) {
        return new ClickListener() {
            @Override
            public boolean touchDown( InputEvent event, float x, float y, int pointer, int button ) {
                if ( stop ) {
                    brakePressed = true;
                    upTimer = 0;
                } else {
                    upPressed = true;
                    brakeTimer = 0;
                }
                return true;
            }

            @Override
            public void touchUp( InputEvent event, float x, float y, int pointer, int button ) {
                if ( stop )
                    brakePressed = false;
                else
                    upPressed = false;
            }
        };
    }

    /**
     * The root table stacks, from the top, the close button, the shop button when showHud is set,
     * and the control table filling the remaining height.
     */
    protected Actor buildRoot() {
        Skin skin = movement.getSkin();

        Table root = new Table( skin );
        root.top().left();
        root.setFillParent( true );

        root.row().expandX();
        root.add( createCloseButton( skin ) ).right().top();

        if ( GameOptions.FeatureFlags.showHud ) {
            root.row().expandX();
            root.add( createShopButton( skin ) ).right().top();
        }

        root.row().expandY();
        root.add( buildControls( skin ) ).left().bottom();

        return root;
    }

    public void activateInput() {
        Gdx.input.setInputProcessor( stage );
    }

    public void activateJoystick() {
        InputBinder.bindInput( joystick, stage );
    }

    /**
     * super.update runs processEntity first, so target is refreshed before joystick steering and
     * the forced mining state use it. The stage is acted and drawn every frame regardless of mode.
     */
    @Override
    public void update( float deltaTime ) {
        super.update( deltaTime );

        stage.act( deltaTime );
        stage.draw();

        if ( GameOptions.FeatureFlags.autoSave ) {
            if ( target != null ) {
                ComponentTypes.miningComponent.get( target.body ).state = MiningState.MINING;
            }
        }

        if ( embedded ) {
            overlay.begin( ShapeRenderer.ShapeType.Filled );
            joystick.draw( overlay );
            if ( target != null ) {
                joystickController.update( deltaTime, target );
            }
        } else {
            // Without the joystick, held on-screen thrust buttons are applied here once per frame.
            updateHolds( deltaTime );
        }
    }

    @Override
    protected void processEntity( Entity entity, float deltaTime ) {
        this.target = ComponentTypes.shipComponent.get( entity );
    }


    /**
     * The close button only forwards to the listener passed to the constructor; the HUD itself
     * does not tear anything down.
     */
    protected Table createCloseButton( Skin skin ) {
        ImageButton btnClose = this.createButton( skin, "icons/btnClose", 0.3f, new ClickListener() {
            @Override
            public void clicked( InputEvent event, float x, float y ) {
                closeListener.onClose();
            }
        } );
        return buttonRow( skin, btnClose );
    }

}
