/*
 * Immutable value for one piece of cargo, with factory methods for the two common kinds.
 */
package cargo;

import game.core2.GameOptions;
import game2.ResourceType;

/**
 * One unit of cargo: its type, the frame it is drawn with (gems), and the amount it counts for when
 * delivered.
 */
public class CargoItem {
    /**
     * Sprite frame number; both factory methods use frame 0.
     */
    private final int index;
    private final ResourceType type;
    private final int amount;

    /**
     * For the saved player data, which Json reads back field by field.
     */
    private CargoItem() {
        // Starts with index and amount at zero and a null type until Json fills the fields.
        this(0, null, 0);
    }

    public CargoItem(int index, ResourceType type, int amount) {
        this.index = index;
        this.type = type;
        this.amount = amount;
    }

    /**
     * A crystal as the level's crystal tiles and the ordinary meteors hold it.
     */
    public static CargoItem crystal() {
        // Always frame 0 and an amount of 5.
        return new CargoItem(0, ResourceType.CRYSTAL, 5);
    }

    /**
     * A passenger, as a wreck holds them and a saved escape pod brings one.
     */
    public static CargoItem create() {
        // The amount is whatever GameOptions.CreditsPrefs.penaltyCredits holds when this is
        // called.
        return new CargoItem(0, ResourceType.PEOPLE, GameOptions.CreditsPrefs.penaltyCredits);
    }

    public int getIndex() {
        return index;
    }

    public ResourceType getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
