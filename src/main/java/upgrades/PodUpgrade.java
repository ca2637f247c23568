/*
 * Accepts pod ids but never modifies PlayerData, whatever the id.
 */
package upgrades;

import app.state.PlayerData;

public class PodUpgrade extends Upgrade {

    public PodUpgrade( String id ) {
        super( id );
    }

    @Override
    public void apply( PlayerData playerData ) {
        if ( id.equals( "POD1" ) ) {
            // POD1 currently changes no stats
        }
    }
}
