package app.data;

import r1.i_2;
import upgrade2.UpgradeData;
import w2.b_2;
import w2.t_2;
import w2.u_2;

public class DefinitionLoader {

    private static u_2 parseJson(String filename) {
        return new t_2().a(i_2.e.b(filename));
    }

    public static b_2<UpgradeData> loadDefinitions(String filename) {
        u_2 json = parseJson(filename);
        return toDefinitions(json);
    }

    public static b_2<UpgradeData> toDefinitions(u_2 json) {
        b_2<UpgradeData> upgrades = new b_2<>();
        // Each element of the root becomes one UpgradeData, in file order. An empty root gives an
        // empty list.
        for (u_2 value : json) {
            upgrades.a(UpgradeData.parse(value));
        }
        return upgrades;
    }

}
