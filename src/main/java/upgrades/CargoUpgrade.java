/*
 * Sets cargo and speed bonuses on PlayerData by id. CARGO1 gives cargo bonus 10 with speed bonus
 * 0.95, CARGO2 gives cargo 20 with speed 0.9, and any other id does nothing.
 */
package upgrades;

import app.state.PlayerData;

public class CargoUpgrade extends Upgrade {

    private float massFactor = 0.95f;
    private float speedFactor = 0.9f;
    private String cargo1Id = "CARGO1";
    private String cargo2Id = "CARGO2";

    public CargoUpgrade( String id ) {
        super( id );
    }

    @Override
    public void apply( PlayerData playerData ) {
        if ( id.equals( cargo1Id ) ) {
            // CARGO1 takes its speed bonus from massFactor, not speedFactor.
            playerData.getStatSpeed().setBonus( massFactor );
            playerData.getStatCargo().setBonus( 10 );

        } else if ( id.equals( cargo2Id ) ) {
            playerData.getStatCargo().setBonus( 20 );
            playerData.getStatSpeed().setBonus( speedFactor );
        }
    }

}
