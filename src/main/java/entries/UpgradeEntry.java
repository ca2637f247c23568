/*
 * Mutable holder. Lombok generates its getters, setters and an all-arguments constructor that
 * takes owned, upgrade and card in that order.
 */
package entries;

import app.state.PlayerUpgradeData;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;
import ui.cards.ItemCard;
import upgrade2.UpgradeData;

/**
 * An owned upgrade paired with its definition and the card that shows it.
 */
@Getter
@Setter
@AllArgsConstructor
public class UpgradeEntry {
    private PlayerUpgradeData owned;
    private UpgradeData upgrade;
    private ItemCard card;
}
