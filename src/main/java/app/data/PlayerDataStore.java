/*
 * Keeps one PlayerData as JSON text under a single key in the libGDX Preferences store named by
 * preferencesName. load reads and parses that text, save serializes and flushes it, and reset
 * overwrites it with a new PlayerData.
 */
package app.data;

import app.state.PlayerData;
import game.core2.GameManager;
import game.util.GameLog;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;

public class PlayerDataStore {

  public static  String preferencesName = "VIPER_PLAYER_DATA";
  private static final Json json = new Json();

  public static void reset() {
    GameManager.instance.resetSession();
    save(new PlayerData());
  }

  public static PlayerData load() {

    Preferences prefs = Gdx.app.getPreferences(preferencesName);
    // A missing entry falls back to "{}", so a first run parses an empty object.
    String json = prefs.getString("PLAYER_DATA_KEY", "{}");
    GameLog.log("Load Player Data (JSON): " + json);
    return parse(json);

  }

  private static PlayerData parse(String jsonText) {

    // Stays null when parsing throws, so load returns null for malformed stored text; the error is
    // only logged.
    PlayerData playerData = null;

    try {
      playerData = PlayerDataStore.json.fromJson(PlayerData.class, jsonText);
    }catch(Exception e) {
      GameLog.log("Error loading player upgrades: " + e.getMessage());
    }

    return playerData;
  }

  public static void save(PlayerData playerData) {
    GameLog.log("Save Player Data");
    Preferences prefs = Gdx.app.getPreferences(preferencesName);
    String json = PlayerDataStore.json.toJson(playerData);
    prefs.putString("PLAYER_DATA_KEY", json);
    // Without flush the new value may not reach persistent storage.
    prefs.flush();
  }

}
