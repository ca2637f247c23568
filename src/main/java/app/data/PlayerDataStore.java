package app.data;

import app.state.PlayerData;
import game.core2.GameManager;
import game.util.GameLog;
import r1.i_2;
import r1.q_2;
import w2.s_2;

public class PlayerDataStore {

  public static  String preferencesName = "VIPER_PLAYER_DATA";
  private static final s_2 json = new s_2();

  public static void reset() {
    GameManager.instance.resetSession();
    // The session is reset first, then a fresh PlayerData overwrites the stored entry.
    save(new PlayerData());
  }

  public static PlayerData load() {

    q_2 prefs = i_2.a.n(preferencesName);
    String json = prefs.d("PLAYER_DATA_KEY", "{}");
    GameLog.log("Load Player Data (JSON): " + json);
    return parse(json);

  }

  /**
   * Returns null when parsing throws, so callers of load must handle null.
   */
  private static PlayerData parse(String jsonText) {

    PlayerData p1 = null;

    try {
      p1 = PlayerDataStore.json.e(PlayerData.class, jsonText);
    }catch(Exception e) {
      GameLog.log("Error loading player upgrades: " + e.getMessage());
    }

    return p1;
  }

  public static void save(PlayerData playerData) {
    GameLog.log("Save Player Data");
    q_2 prefs = i_2.a.n(preferencesName);
    String json = PlayerDataStore.json.x(playerData);
    // This must be the same key that load reads.
    prefs.a("PLAYER_DATA_KEY", json);
    prefs.flush();
  }

}
