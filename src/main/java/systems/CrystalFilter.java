/*
 * A predicate that keeps crystal cargo items for CrystalCollector.countCrystals.
 */
package systems;

import java.util.function.Predicate;

import cargo.CargoItem;

public final class CrystalFilter implements Predicate<CargoItem> {
    public final boolean test(CargoItem item) {
        return CrystalCollector.isCrystal((CargoItem)item);
    }
}
