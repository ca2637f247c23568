/*
 * Click handler on an upgrade shop card. It clears the status text and rejects the click with a
 * message if the player already holds an upgrade of that type or that exact upgrade, or cannot
 * afford its base price. Otherwise it opens a confirm dialog, and a yes answer buys the upgrade
 * and refreshes the garage screen.
 */
package app.garage3;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.core2.GameManager;
import game.core2.UiText;
import ui.widgets.DialogHelper;
import upgrade2.UpgradeData;

class UpgradeBuyListener extends ClickListener {

    final UpgradeData upgrade;
    final Skin skin;
    final UpgradeShopPanel panel;
    final Stage stage;
    final GameManager player;

    UpgradeBuyListener(UpgradeShopPanel upgradeShopPanelInstance, GameManager player, UpgradeData upgrade, Skin skin, Stage stage) {
        this.panel = upgradeShopPanelInstance;
        this.player = player;
        this.upgrade = upgrade;
        this.skin = skin;
        this.stage = stage;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // Clearing first means a message from an earlier click never survives a new one.
        UpgradeShopPanel.getStatusLabel(panel).setText("");

        // Check if already have this upgrade type
        if (player.getSession().getPlayer().hasUpgradeFor(upgrade.getType())) {
            UpgradeShopPanel.getStatusLabel(panel).setText("Already have "+upgrade.getType().getLabel()+" upgrade. Sell existing first.");
            return;
        }

        // Check if already have same item
        if (player.getSession().getPlayer().hasUpgrade(upgrade.getId())) {
            UpgradeShopPanel.getStatusLabel(panel).setText("Already have "+upgrade.getName());
            return;
        }

        // Reached only when neither ownership check matched, since each check returns early after
        // writing its own message. The base price is shown in the dialog formatted with thousands
        // separators.
        if (player.isUnlocked(upgrade.getBasePrice())) {
            DialogHelper.show(DialogHelper.createConfirmDialog(
                skin,
                "Do you want to upgrade to \n"+upgrade.getName()+"\nfor "+UiText.formatThousands(upgrade.getBasePrice())+"Credits ?",
                upgrade.getIconPath(),
                0.6f,
                new UpgradeConfirmConsumer(this, player, upgrade)), stage);
        }
        else UpgradeShopPanel.getStatusLabel(panel).setText("Not enough credits for "+upgrade.getName());

    }

    /**
     * Static entry point that UpgradeConfirmConsumer uses with the dialog's result.
     */
    public static void confirmUpgrade(UpgradeBuyListener upgradeBuyListener, GameManager player, UpgradeData upgrade, Object result) {
        upgradeBuyListener.applyUpgrade(player, upgrade, result);
    }

    /**
     * Only Boolean.TRUE buys. The ships tab is not rebuilt here, because it reloads its cards when
     * it is selected.
     */
    private void applyUpgrade(GameManager player, UpgradeData upgrade, Object data) {
        if (Boolean.TRUE.equals(data)) {
            player.tryPurchaseUpgrade(upgrade);
            UpgradeShopPanel.getGarageScreen(panel).refresh(player.getSession());
        }
    }
}
