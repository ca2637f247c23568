/*
 * Describes one playable level. Catalog values are set by the full constructor, while inventory,
 * mission key, tiled map wrapper and state are set later through setters. Map properties are read
 * through lookupProperty, which returns an empty string when no wrapper is attached or the key is
 * absent. Because of that, getProperty, getMissionText and isTransport read as empty or false
 * before a map is attached instead of failing. Lombok generates a getter for every field, plus
 * equals, hashCode, toString and a no-arg constructor.
 */
package app.level;

import com.badlogic.gdx.graphics.Texture;
import game.core.TiledMapWrapper;

import java.util.HashMap;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
public class Level {
    private String title;
    private String tiledMapName;
    private int level;
    private int tier;
    private int gameBaseSize;
    private float obstacleSpeedSeed;
    private Texture background;
    @Setter
    private HashMap<String, Integer> inventory;
    @Setter
    private String missionKey;

    @Setter
    private TiledMapWrapper tiledMapWrapper;
    @Setter
    private LevelState levelState = LevelState.STARTED;

    public Level(String title, String tiledMapName, int level, int tier, int gameBaseSize,
                 float obstacleSpeedSeed, Texture background) {
        this.title = title;
        this.tiledMapName = tiledMapName;
        this.level = level;
        this.tier = tier;
        this.gameBaseSize = gameBaseSize;
        this.obstacleSpeedSeed = obstacleSpeedSeed;
        this.background = background;
    }

    private String lookupProperty(String s) {
        return (tiledMapWrapper != null && tiledMapWrapper.getProperties().containsKey(s)) ?
                tiledMapWrapper.getProperties().get(s, String.class) : "";
    }

    /**
     * Needs inventory to be set first; a missing key yields null, unlike getMapItemCount.
     */
    public Integer getCrystalCount() {
        return inventory.get("crystal");
    }

    public Integer getShipTransporterCount() {
        return inventory.get("ship_transporter");
    }

    public String getProperty(String key) {
        return lookupProperty(key);
    }

    public String getMissionText() {
        return lookupProperty("mission_text");
    }

    /**
     * For example, "map03.tmx" becomes "tiled/map03.tmx".
     */
    public String getTiledMapPath() {
        return "tiled/" + tiledMapName;
    }

    /**
     * getOrDefault turns a missing key into 0, although inventory itself must still have been set.
     */
    public Integer getMapItemCount(String key) {
        return getInventory().getOrDefault(key, 0);
    }

    public boolean isTransport() {
        return "transport".equals(getProperty("type"));
    }
}
