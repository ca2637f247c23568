/*
 * Reads a JSON file from the internal assets and turns each child of its root into an UpgradeData,
 * keeping the order they appear in the file.
 */
package app.data;

import upgrade2.UpgradeData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

public class DefinitionLoader {

    private static JsonValue parseJson(String filename) {
        return new JsonReader().parse(Gdx.files.internal(filename));
    }

    public static Array<UpgradeData> loadDefinitions(String filename) {
        JsonValue json = parseJson(filename);
        return toDefinitions(json);
    }

    /**
     * Each child of json goes to UpgradeData.parse in turn; a root with no children gives an empty
     * Array.
     */
    public static Array<UpgradeData> toDefinitions(JsonValue json) {
        Array<UpgradeData> upgrades = new Array<>();
        for (JsonValue value : json) {
            upgrades.add(UpgradeData.parse(value));
        }
        return upgrades;
    }

}
