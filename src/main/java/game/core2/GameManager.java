/*
 * Central game controller reached through the static instance. It owns the GameSession and the
 * shop and mission managers built on that same session, and it routes purchases, credits, level
 * state and cargo through them. Each successful purchase or accepted mission is written out at
 * once through PlayerDataStore. It also keeps the current GameState with a one-step previous
 * state, plus a single timed message that callers count down with decayMessage and poll with
 * hasActiveMessage or isMessageExpired. loadPlayerData fills the session from saved data, or
 * resets it when nothing is stored.
 */
package game.core2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

import app.data.DefinitionLoader;
import app.data.PlayerDataStore;
import app.garage.RepairData;
import app.level.Level;
import app.level.LevelState;
import app.state.CurrentPlayerLevelData;
import app.state.PlayerData;
import cargo.CargoItem;
import game.MainGame;
import game.util.GameLog;
import game2.ResourceType;
import level.LevelManager;
import session.GameSession;
import upgrade.UpgradeShop;
import upgrade2.UpgradeData;
import upgrade3.UpgradeManager;

/**
 * Created eagerly when the class loads. The constructor calls Gdx.app.getPreferences, so Gdx.app must be non-null
 * before first access.
 */
public class GameManager {


    public static final GameManager instance = new GameManager();


    /**
     * Only one message is held; each showMessage replaces the text and restarts the timer.
     */
    private String message;
    private GameState state = GameState.READY;
    /**
     * Null until the first setState call; restorePreviousState does nothing while it is null.
     */
    private GameState previousState = null;

    /**
     * Time left for the current message; only decayMessage lowers it, and it can go below zero.
     */
    private float messageTimer = 0;
    /**
     * Default display time used by showMessage, in the same units as the delta given to
     * decayMessage.
     */
    public final float messageDuration = 2;

    private Array<String> messageQueue = new Array<>();
    private DefinitionLoader statsStore = new DefinitionLoader();
    private Preferences prefs;


    private final GameSession session;
    private final UpgradeShop shop;
    private final UpgradeManager missionManager;


    /**
     * The shop and the mission manager both receive this one session, so their purchases change
     * the data that saveProgress writes.
     */
    private GameManager() {
        GameLog.log("GameManager constructor");

        prefs = Gdx.app.getPreferences(MainGame.class.getSimpleName());
        session = new GameSession();
        shop = new UpgradeShop(session);
        missionManager = new UpgradeManager(session);
    }

    /**
     * Writes the session's player data; this class calls it after each successful purchase or
     * mission acceptance.
     */
    public void saveProgress () {
        PlayerDataStore.save(session.getPlayerData());
    }

    /**
     * Delegates to shop.refund and saves progress only when that returns true; a false result
     * leaves the stored data untouched.
     */
    public boolean buyUpgrade(UpgradeData data) {
       boolean refunded = shop.refund(data);
       if(refunded){
           saveProgress();
       }
       return refunded;
    }

    /**
     * previousState is overwritten only when it differs from the current state. Example: from
     * READY, setState(PLAYING) gives previous READY; a second setState(PLAYING) moves previous to
     * PLAYING; setState(SHOP) then keeps previous at PLAYING, because it already equals state.
     */
    public void setState(GameState newState){
        if(previousState!=state){
            previousState=state;
        }

        state=newState;

    }

    public void setLevelState(LevelState state) {
        session.getCurrentLevel().setLevelState(state);
    }

    /**
     * Advances the session only; the message timer moves solely through decayMessage.
     */
    public void tick(float delta) {
        session.update(delta);
    }

    public void decayMessage(float delta) {
        messageTimer -= delta;
    }

    /**
     * Only transport levels get cargo. The level's cargo_items property is parsed as an integer,
     * and a non-numeric value throws NumberFormatException. That many PEOPLE items, each worth
     * penaltyCredits, are then appended to the player's cargo list. The list is not cleared first,
     * so each call adds another batch.
     */
    public void spawnCargo () {
        Level activeLevel = getPlayerData();
        if(activeLevel.isTransport()){

            Array<CargoItem> cargoList = session.getPlayerData().getCargoList();
            activeLevel.getProperty("cargo_type");
            Integer cargoItems = Integer.valueOf(activeLevel.getProperty("cargo_items"));
            for(int i=0;i<cargoItems;i++){
                CargoItem item = new CargoItem(0,ResourceType.PEOPLE, GameOptions.CreditsPrefs.penaltyCredits);
                cargoList.add(item);
            }

        }
    }

    public void addCredits(int amount) {
        session.addCredits(amount);
    }

    public String showMessage(String message) {
        return showMessageFor(message, messageDuration);
    }

    /**
     * Logs the text and returns it unchanged.
     */
    public String showMessageFor(String message, float duration) {
        GameLog.logFrom(this, "Add Message: " + message);
        this.message = message;
        messageTimer = duration;
        return message;
    }

    /**
     * Mission acceptance goes through the mission manager's purchaseUpgrade; progress is saved
     * only on success.
     */
    public boolean tryAcceptMission(RepairData repair) {
        boolean result = missionManager.purchaseUpgrade(repair);
        if(result){
            saveProgress();
        }
        return result;
    }
    

    /**
     * The shop's message is logged whether or not the purchase went through.
     */
    public boolean tryPurchaseUpgrade(UpgradeData repair) {
        boolean purchaseUpgrade = shop.purchase(repair);
        if(purchaseUpgrade){
            saveProgress();
        }
        GameLog.log(shop.getMessage());
        return purchaseUpgrade;
    }

    public boolean isRunning() {
        // True while the session runs and the state is anything but GAME_OVER, so shop and menu
        // states still count as running.
        return session.isRunning() && !isState(GameState.GAME_OVER);
    }

    public void clearMessage() {
        message = null;
        messageTimer = 0;
    }

    public void resetSession() {
        session.reset();
    }

    /**
     * Reloads the current level and clears its progress, then switches to PLAYING through
     * setState, so the prior state is recorded.
     */
    public void startGame() {

        LevelManager.reloadLevel(getPlayerData());
        session.getPlayerData().getCurrentPlayerLevelData().resetLevelProgress();
        setState(GameState.PLAYING);

    }

    /**
     * Resets the session and reinitialises the levels, then assigns PLAYING directly, so
     * previousState is not updated the way setState would update it.
     */
    public void resumeGame() {
        resetGame();
       state =  GameState.PLAYING;
    }

    public Level getPlayerData() {
        return session.getCurrentLevel();
    }

    public CurrentPlayerLevelData getShip() {
        return getSession().getPlayerData().getCurrentPlayerLevelData();
    }

    public String getMessage() {
        return message;
    }

    public GameSession getSession() {
        return session;
    }

    public boolean isUnlocked(int id) {
        return session.canAfford(id);
    }

    public boolean canAcceptMission(RepairData upgradeData) {
        return missionManager.isMaxed(upgradeData);
    }

    /**
     * Uses >= 0, while isMessageExpired uses <= 0, so at exactly zero both are true. Example:
     * showMessage sets the timer to 2; four decayMessage(0.5) calls bring it to 0, where the
     * message is both active and expired; one more call makes it inactive.
     */
    public boolean hasActiveMessage() {
        return getMessage() != null && messageTimer >= 0;
    }

    public boolean isMessageExpired() {
        return messageTimer <= 0;
    }

    public void spendCredits(int credits) {
        session.spendCredits(credits);
    }

    /**
     * Only READY and PLAYING count as active; the shop and menu states do not.
     */
    public boolean isActive() {
        return this.state == GameState.PLAYING || this.state==GameState.READY;
    }

    /**
     * Calls equals on the current level's state, so that state must be non-null.
     */
    public boolean hasCargoType(LevelState type) {
        return session.getCurrentLevel().getLevelState().equals(type);
    }

    public boolean isLevelCompleted() {
        // Calling equals on the constant makes a null level state return false instead of
        // throwing.
        return  LevelState.LEVEL_COMPLETED.equals(getPlayerData().getLevelState());
    }

    public boolean isState(GameState gameOver) {
        return state == gameOver;
    }

    /**
     * A null result means no save exists, so the session is reset to a new player instead of being
     * restored.
     */
    public void loadPlayerData() {
        PlayerData data = PlayerDataStore.load();
        if(data==null){
            session.reset();
            GameLog.log("No Player Data Found - Creating new player");
        }else {
            GameLog.log("Player Data with upgrades Found");

            session.restore(data);
        }
    }

    /**
     * Unlike resetSession, this also reinitialises the levels through LevelManager.
     */
    public void resetGame() {
        session.reset();
        LevelManager.initLevels();
    }

    /**
     * Only one step is kept, so calling this twice in a row restores the same state both times.
     */
    public void restorePreviousState() {
        if(this.previousState!=null) {
            state = this.previousState;
        }
    }
}
