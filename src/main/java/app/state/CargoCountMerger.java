/*
 * Map.compute callback that adds one CargoItem's amount to the running total for its resource
 * type.
 */
package app.state;

import cargo.CargoItem;

import game2.ResourceType;

import java.util.function.BiFunction;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public class CargoCountMerger implements BiFunction<ResourceType, Integer, Integer> {
    public final CargoItem cargoType;

    @Override
    public final Integer apply(ResourceType x, Integer y) {
        return CurrentPlayerLevelData.mergeCargoCount(cargoType, x, y);
    }
}
