/*
 * Sets the shield's current value and maximum to the same number, 1, 2 or 3 for SHIELD1 to
 * SHIELD3. The shield therefore starts full at its new cap, while unknown ids leave it unchanged.
 */
package upgrades;

import app.state.Attribute;
import app.state.PlayerData;

public class ShieldUpgrade extends Upgrade {

    public ShieldUpgrade( String id ) {
        super( id );
    }

    @Override
    public void apply( PlayerData playerData ) {
        if ( id.equals( "SHIELD1" ) ) {
            Attribute<Float> shield = playerData.getStatShield();
            shield.setValue( 1f );
            shield.setMaxValue( 1f );
        } else if ( id.equals( "SHIELD2" ) ) {
            Attribute<Float> shield = playerData.getStatShield();
            shield.setValue( 2f );
            shield.setMaxValue( 2f );

        } else if ( id.equals( "SHIELD3" ) ) {
            Attribute<Float> shield = playerData.getStatShield();
            shield.setValue( 3f );
            shield.setMaxValue( 3f );
        }
    }
}
