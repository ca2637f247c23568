/*
 * A per-player upgrade record built from an upgrade definition; fromDefinition copies only the
 * definition's id and type.
 */
package app.state;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import upgrade2.UpgradeData;
import upgrade2.UpgradeType;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class PlayerUpgradeData {
    private String id;
    private UpgradeType type;

    public static PlayerUpgradeData fromDefinition(UpgradeData def) {
        return new PlayerUpgradeData(def.getId(), def.getType());
    }
}
