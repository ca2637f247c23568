/*
 * Raises hull and speed bonuses on PlayerData by upgrade id: ARMOUR2 adds both, ARMOUR1 only hull,
 * and other ids change nothing.
 */
package upgrades;

import app.state.PlayerData;

public class ArmourUpgrade extends Upgrade {

    public ArmourUpgrade( String id ) {
        super( id );
    }

    @Override
    public void apply( PlayerData playerData ) {
        if ( id.equals( "ARMOUR1" ) ) {
            playerData.getStatHull().setBonus( 10 );
        } else if ( id.equals( "ARMOUR2" ) ) {
            playerData.getStatHull().setBonus( 20 );
            playerData.getStatSpeed().setBonus( 0.8f );
        }
    }
}
