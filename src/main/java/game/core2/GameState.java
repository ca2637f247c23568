/*
 * States the game flow moves through; GameManager holds the current and previous ones.
 */
package game.core2;

public enum GameState {
    READY,
    PLAYING,
    GAME_OVER,
    SHOW_GAME_MENU,
    EXIT_TO_MAIN_MENU,
    SHOP,
    SHOP_ENTER,
    SHOP_EXIT,
    NEW_GAME
}
