/*
 * Drives the player's ship from the keyboard each frame for entities that have EmptyComponent,
 * RotationComponent and MiningComponent. Arrow keys set the rotation mode. UP and DOWN step the
 * ship's spin up or down every 0.1 s while held, and S asks GameManager for the shop state. Space
 * toggles mining, which also adds or removes a MiningSystem in the engine. When the auto flag in
 * GameOptions.FeatureFlags is on, mining is forced on every frame and Space only logs a message.
 */
package input;

import com.badlogic.ashley.core.Entity;
import com.badlogic.ashley.core.Family;
import systembase.IteratingSystem;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;

import component.RotationComponent;
import component.VelocityComponent;

import components.ComponentTypes;

import game.core2.GameManager;
import game.core2.GameOptions;
import game.core2.GameState;

import ship.EmptyComponent;
import ship.MiningComponent;
import ship.MiningState;

import game.core.Rotation;

import systems.MiningSystem;
import systems.ThrottleControl;

import game.util.GameLog;

public class AutoMiner extends IteratingSystem {

    /**
     * Matches only entities with all three components. processEntity reads VelocityComponent and
     * MiningComponent without null checks, so matched entities are expected to carry
     * VelocityComponent too.
     */
    private static final Family filter = Family.all( EmptyComponent.class, RotationComponent.class, MiningComponent.class ).get();
    // Time since the last speed step while a speed key is held
    private float miningTimer = 0;

    public AutoMiner() {
        super( filter );
    }

    /**
     * While DOWN is held, each 0.1 s of held time cuts spin by 0.4, never below zero. For example,
     * spin 0.3 becomes 0. At 60 fps the shared timer reaches 0.1 after about six frames.
     */
    private void coolDown( Entity entity, float deltaTime ) {
        if ( Gdx.input.isKeyPressed( Input.Keys.DOWN ) ) {
            VelocityComponent stats = ComponentTypes.velocityComponent.get( entity );
            if ( ( miningTimer += deltaTime ) >= 0.1f ) {
                stats.spin = Math.max( stats.spin - 0.4f, 0f );
                miningTimer = 0;
            }
        }
    }

    /**
     * While UP is held, each 0.1 s raises spin by 0.4, capped at the player's speed stat maximum.
     * For example, with a maximum of 4 and spin 3.8, spin becomes 4. The new spin is then passed
     * to ThrottleControl.applyThrottle. This shares miningTimer with coolDown.
     */
    private void refill( Entity entity, float deltaTime ) {
        if ( Gdx.input.isKeyPressed( Input.Keys.UP ) ) {
            if ( ( miningTimer += deltaTime ) >= 0.1f ) {
                VelocityComponent stats = ComponentTypes.velocityComponent.get( entity );
                float maxValue = GameManager.instance.getSession().getPlayerData().getStatSpeed().getMaxValue();
                stats.spin = Math.min( stats.spin + 0.4f, maxValue );
                ThrottleControl.applyThrottle( stats );
                miningTimer = 0;
            }
        }
    }

    /**
     * Uses isKeyJustPressed, so holding Space toggles only once. Turning mining on adds a new
     * MiningSystem to the engine; turning it off removes whichever MiningSystem the engine
     * reports, if any.
     */
    private void toggleMining( Entity entity ) {
        if ( Gdx.input.isKeyJustPressed( Input.Keys.SPACE ) ) {

            if ( GameOptions.FeatureFlags.autoSave ) {
                GameLog.log( "Auto mining is on, no need to press Space." );
                return;
            }
            MiningComponent statsComponent = ComponentTypes.miningComponent.get( entity );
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
        }
    }

    private void rotateLeft( RotationComponent rotation ) {
        if ( Gdx.input.isKeyPressed( Input.Keys.LEFT ) ) {
            rotation.rotationMode = Rotation.ROTATE_LEFT;
        }
    }

    private void rotateRight( RotationComponent rotation ) {
        if ( Gdx.input.isKeyPressed( Input.Keys.RIGHT ) ) {
            rotation.rotationMode = Rotation.ROTATE_RIGHT;
        }
    }

    private void openShop() {
        if ( Gdx.input.isKeyPressed( Input.Keys.S ) ) {
            GameManager.instance.setState( GameState.SHOP_ENTER );
        }
    }

    @Override
    protected void processEntity( Entity entity, float deltaTime ) {
        RotationComponent rotation = ComponentTypes.rotationComponent.get( entity );

        // Overrides the mining state every frame while the flag is on, so nothing else can leave
        // it off.
        if ( GameOptions.FeatureFlags.autoSave ) {
            ComponentTypes.miningComponent.get( entity ).state = MiningState.MINING;
        }

        // The handlers run only while some key is down. Rotation is reset only when no key at all
        // is held, so holding another key keeps the last rotation mode.
        if ( Gdx.input.isKeyPressed( Input.Keys.ANY_KEY ) ) {

            rotateLeft( rotation );
            // This runs after rotateLeft, so with both arrows held, right rotation wins.
            rotateRight( rotation );
            refill( entity, deltaTime );
            coolDown( entity, deltaTime );
            openShop();
            toggleMining( entity );
        } else {
            rotation.rotationMode = Rotation.ROTATE_NONE;
            // Clearing the timer on release means the next UP or DOWN press waits a full 0.1 s
            // before its first step.
            miningTimer = 0;
        }
    }

}
