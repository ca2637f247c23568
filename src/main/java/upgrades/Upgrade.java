/*
 * Base for shop upgrades: Lombok adds an id constructor, a getter, toString, and equality based on
 * id.
 */
package upgrades;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import app.state.PlayerData;

@Getter
@EqualsAndHashCode
@ToString
@AllArgsConstructor
public abstract class Upgrade {

    protected String id;

    public abstract void apply( PlayerData playerData );
}
