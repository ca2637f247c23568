/*
 * Global tuning values and switches kept in mutable static fields, which other code reads and
 * assigns directly without an instance. Only the mission and escape-pod credit amounts are
 * persisted. loadOptions reads them from the GameOptions preferences, falling back to the current
 * field values when a key is missing. saveOptions writes them back and flushes. The other fields
 * start from their coded defaults; among the toggles, only toggleSoundAndSave calls SettingsSaver.
 */
package game.core2;

import settings.SettingsSaver;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameOptions {


   /**
    * Preferences name shared by loadOptions and saveOptions; GameManager opens its preferences
    * under a different name.
    */
   private static String prefsName = "GameOptions";



    public static int startingFuel = 150;


    public static float boostMultiplier = 2.0f;

    public static float defaultZoom = 1.0f;

    public static class FeatureFlags {
        /**
         * Has no initialiser, so it starts false.
         */
        public static boolean showHud;
        public static boolean dockOnCollision = true;
        public static boolean autoSave = true;
        public static boolean showFps = false;
        public static boolean pirateEscape = true;

        public static boolean drawShapes = false;

        public static boolean showLevelButton = false;

    }

    /**
     * baseCredits and penaltyCredits are not loaded or saved here, so they keep these values
     * unless code assigns them.
     */
    public static class CreditsPrefs {

        public static int missionCredits = 300;
        public static int baseCredits = 100;
        /**
         * GameManager.spawnCargo gives this value to every cargo item it creates.
         */
        public static int penaltyCredits = 50;
        public static int escapePodCredits = 100;



        /**
         * Keys absent from prefs fall back to the current field values, so loading from an empty
         * store changes nothing.
         */
        public static void loadCredits(Preferences prefs) {


            missionCredits = prefs.getInteger("MISSION_CREDITS", missionCredits);
            escapePodCredits = prefs.getInteger("ESCAPE_POD_CREDITS", escapePodCredits);
        }

        /**
         * Only puts the values; the caller must flush, as saveOptions does.
         */
        public static void saveCredits(Preferences prefs) {
            prefs.putInteger("MISSION_CREDITS", missionCredits);
            prefs.putInteger("ESCAPE_POD_CREDITS", escapePodCredits);
        }
    }

    public static float fuelRegen = 0.2f;

    // Ambient music fade times in seconds (AmbientSoundSystem): while playing, and when the system is removed.
    public static float maxSoundVolume = 1f;
    public static float stopFadeDuration = 0.5f;

    public static float touchDeadZone = 0.05f;


    public static float maxSpeed = 4;
    public static float thrustPower = 6;


    public static float turnRate = 1;

    public static int maxPassengers = 4;

    public static float spawnInterval = 0.1f;

    public static float baseRepairCost = 50;

    public static float cargoCapacity = 40;

    public static float escapePodCapacity = 40;

    public static float shopItemCost = 20;


    /**
     * Half of 50, so 25.
     */
    public static float cameraHalfWidth = 50 / 2f;

    /**
     * Half of 40, so 20.
     */
    public static float cameraHalfHeight = 40 / 2f;

    /**
     * Evaluates to 38.
     */
    public static float hudMargin = 40 - 2;

    public static void loadOptions() {
        Preferences prefs = Gdx.app.getPreferences(prefsName);
        CreditsPrefs.loadCredits(prefs);
    }

    public static void saveOptions() {
        Preferences prefs = Gdx.app.getPreferences(prefsName);
        CreditsPrefs.saveCredits(prefs);
        // Without flush the puts are not committed to storage.
        prefs.flush();
    }


    public static class SettingsToggles {

        /**
         * Starts on the joystick variant of mobile control.
         */
        public static ControlMode controlMode = ControlMode.MOBILE_JOYSTICK;

        /**
         * These three booleans have no initialiser and start false.
         */
        public static boolean joystickVisible;
        public static boolean soundOn;
        public static boolean debugHud;

        public static float musicVolume = 1;
        public static float sfxVolume = 1;

        /**
         * Accepts null, but isControlMode would then throw, because it calls equals on this field.
         */
        public static void setControlMode(ControlMode controlMode) {
            SettingsToggles.controlMode = controlMode;
        }

        /**
         * This toggle and the drawShapes and pirateEscape toggles flip FeatureFlags in memory only
         * and do not save.
         */
        public static void toggleDockOnCollision() {
            FeatureFlags.dockOnCollision=!FeatureFlags.dockOnCollision;
        }

        public static void toggleDrawShapes() {
            FeatureFlags.drawShapes=!FeatureFlags.drawShapes;
        }

        public static void togglePirateEscape() {
            FeatureFlags.pirateEscape=!FeatureFlags.pirateEscape;
        }

        public static boolean isControlMode(ControlMode controlMode) {

            return SettingsToggles.controlMode.equals(controlMode);
        }

        /**
         * The one toggle here that persists, by calling SettingsSaver.save right after the flip.
         */
        public static void toggleSoundAndSave() {
            soundOn = !soundOn;
            SettingsSaver.save();
        }

        public static void toggleDebugHud() {
            debugHud = !debugHud;
        }
    }

}
