/*
 * Records whether one level is completed; PlayerData keeps these in levelStatus by string key.
 */
package app.state;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Getter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class PlayerLevelData {
    private boolean completed;
}
