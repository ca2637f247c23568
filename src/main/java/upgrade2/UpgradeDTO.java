/*
 * Groups a player's data with one upgrade and a message, with Lombok generating getters, toString,
 * equals and hashCode. No setters are generated.
 */
package upgrade2;

import app.state.PlayerData;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode
@NoArgsConstructor
public class UpgradeDTO {
    PlayerData playerData;
    UpgradeData upgrade;
    String message;
    public UpgradeDTO(PlayerData playerData, UpgradeData upgrade) {
        this.playerData = playerData;
        this.upgrade = upgrade;
        // Starting with an empty message makes hasNoMessage true. With the no-args constructor,
        // message stays null and hasNoMessage throws NullPointerException.
        this.message = "";
    }

    public boolean hasNoMessage(){
        return getMessage().isEmpty();
    }
}
