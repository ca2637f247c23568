package systems;

import java.util.function.Predicate;

import cargo.CargoItem;

public final class CrystalFilter implements Predicate<CargoItem> {
    /**
     * Keeps the crystal items.
     */
    public final boolean test(CargoItem item) {
        return CrystalCollector.isCrystal(item);
    }
}
