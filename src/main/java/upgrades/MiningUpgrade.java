/*
 * MINING1 sets the mining stat maximum to 2; any other id leaves PlayerData untouched.
 */
package upgrades;

import app.state.PlayerData;

public class MiningUpgrade extends Upgrade {

    public MiningUpgrade( String id ) {
        super( id );
    }

    @Override
    public void apply( PlayerData playerData ) {
        if ( id.equals( "MINING1" ) ) {
            playerData.getStatMining().setMaxValue( 2f );
        }
    }
}
