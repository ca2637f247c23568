/*
 * The two states of MiningComponent, which starts and resets at NOT_MINING.
 */
package ship;

public enum MiningState {

    NOT_MINING,
    MINING
}
