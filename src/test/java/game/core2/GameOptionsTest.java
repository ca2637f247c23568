/*
 * Checks that toggleSoundAndSave writes the credit settings along with the sound flag, and that
 * loadOptions reads them back. The fields are zeroed between the two calls, so only a round trip
 * through saved preferences can restore 350 and 120.
 */
package game.core2;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import harness.Headless;

/** The options kept between starts: saved with the sound toggle, read back when the game loads. */
public class GameOptionsTest {

    @BeforeClass
    public static void startApp() {
        Headless.start();
    }

    @Test
    public void theSavedCreditsOptionsAreLoadedAgain() {
        Headless.exec(() -> {
            GameOptions.CreditsPrefs.missionCredits = 350;
            GameOptions.CreditsPrefs.escapePodCredits = 120;
            // This call flips the sound setting as well, and the test does not flip it back.
            GameOptions.SettingsToggles.toggleSoundAndSave();
            GameOptions.CreditsPrefs.missionCredits = 0;
            GameOptions.CreditsPrefs.escapePodCredits = 0;

            GameOptions.loadOptions();

            assertEquals(350, GameOptions.CreditsPrefs.missionCredits);
            assertEquals(120, GameOptions.CreditsPrefs.escapePodCredits);
        });
    }
}
