/*
 * Sets the scanner range bonus from the id: SCANNER1 gives 2, SCANNER2 gives 4, and other ids
 * change nothing.
 */
package upgrades;

import app.state.PlayerData;

public class ScannerUpgrade extends Upgrade {

    public static String scanner1Id = "SCANNER1";
    public static String scanner2Id = "SCANNER2";

    public ScannerUpgrade( String id ) {
        super( id );
    }

    /**
     * This is static and takes the id explicitly, so apply() simply forwards this instance's id.
     */
    private static void applyScanner( String id, PlayerData playerData ) {
        if ( id.equals( scanner1Id ) ) {
            playerData.getStatScannerRange().setBonus( 2f );
        } else if ( id.equals( scanner2Id ) ) {
            playerData.getStatScannerRange().setBonus( 4f );
        }
    }

    @Override
    public void apply( PlayerData playerData ) {
        applyScanner( id, playerData );
    }

}
