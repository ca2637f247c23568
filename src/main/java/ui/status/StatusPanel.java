/*
 * Builds a table with a credits label above a multi-line stats label, then fills both from the
 * session's PlayerData. build must run before update, because it creates the labels that update
 * writes. Each build makes new labels, so update only refreshes the most recently built table.
 */
package ui.status;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.state.PlayerData;
import game.core2.GameManager;
import game.core2.UiText;
import session.GameSession;

/**
 * The garage's view of the player's credits and ship stats.
 */
public class StatusPanel {

    private final Skin skin;
    private Label credits;
    private Label stats;

    public StatusPanel(Skin skin) {
        this.skin = skin;
    }

    /**
     * With a background the panel sits on the skin's panels/panel drawable.
     */
    public Table build(boolean background) {
        credits = new Label("", skin);
        stats = new Label("", skin);

        Table table = new Table(skin);
        if (background) table.setBackground("panels/panel");
        table.defaults().pad(10f).left();
        table.add(credits).row();
        table.add(stats);

        // Fills the new labels straight away from GameManager's session, so the table never shows
        // empty text.
        update(GameManager.instance.getSession());
        return table;
    }

    public void update(GameSession session) {
        PlayerData player = session.getPlayerData();
        credits.setText("Credits: " + UiText.formatThousands(player.getCredit()));
        // Fuel, hull, tools, cargo and shield show as ratios through toRatioString. Speed, scanner
        // and mining show only their maximum value.
        stats.setText("Fuel: " + player.getStatFuel().toRatioString()
                + "\nHull: " + player.getStatHull().toRatioString()
                + "\nMining Tools: " + player.getStatMiningTools().toRatioString()
                + "\nCargo: " + player.getStatCargo().toRatioString()
                + "\nShield: " + player.getStatShield().toRatioString()
                + "\nSpeed: " + player.getStatSpeed().getMaxValue()
                + "\nScanner: " + player.getStatScannerRange().getMaxValue()
                + "\nMining: " + player.getStatMining().getMaxValue());
    }
}
