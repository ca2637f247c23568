/*
 * Sets the speed stat maximum from a base of 4: ENGINE1 gives 4.8, ENGINE2 gives 5.6, and any
 * other id resets it to 4.
 */
package upgrades;

import app.state.PlayerData;

public class EngineUpgrade extends Upgrade {

    /**
     * These ids are public, non-final statics, so reassigning them changes which ids apply().
     */
    public static String engine1Id = "ENGINE1";
    public static String engine2Id = "ENGINE2";

    public EngineUpgrade( String id ) {
        super( id );
    }

    @Override
    public void apply( PlayerData playerData ) {
        if ( id.equals( engine1Id ) ) {
            playerData.getStatSpeed().setMaxValue( 4f * 1.2f );
        } else if ( id.equals( engine2Id ) ) {
            playerData.getStatSpeed().setMaxValue( 4f * 1.4f );
        } else {
            playerData.getStatSpeed().setMaxValue( 4f );
        }
    }
}
