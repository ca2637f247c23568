/*
 * Click handler on an owned upgrade card. It opens a confirm dialog naming the upgrade and its
 * sell price, and when the dialog answers yes it passes the upgrade to the game manager's
 * buyUpgrade and then redraws the screen and the cards.
 */
package app.garage3;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import game.core2.UiText;
import ui.widgets.DialogHelper;
import upgrade2.UpgradeData;

class SellUpgradeListener extends ClickListener {

    final UpgradeData upgrade;
    final UpgradePanel panel;

    SellUpgradeListener(UpgradePanel upgradePanelInstance, UpgradeData upgrade) {
        this.panel = upgradePanelInstance;
        this.upgrade = upgrade;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // The skin and stage come from the panel through its static accessors, and the dialog's
        // answer arrives through SellUpgradeConsumer.
        DialogHelper.show(DialogHelper.createConfirmDialog(
            UpgradePanel.getSkin(panel),
            "Do you want to sell \n"+this.upgrade.getName()+"\nfor "+ UiText.formatThousands(this.upgrade.getSellPrice())+" Credits ?",
            upgrade.getIconPath(), 0.6f,
            new SellUpgradeConsumer(this, this.upgrade)), UpgradePanel.getStage(panel));

    }

    public static void confirmSell(SellUpgradeListener sellUpgradeListener, UpgradeData upgrade, Object data) {
        sellUpgradeListener.sellUpgrade(upgrade, data);
    }

    /**
     * Closing the dialog with anything other than Boolean.TRUE does nothing. The cards are rebuilt
     * after the refresh so the list reflects the player's current upgrades.
     */
    private void sellUpgrade(UpgradeData upgrade, Object data) {
        if (Boolean.TRUE.equals(data)) {
            UpgradePanel.getPlayer(panel).buyUpgrade(upgrade);
            UpgradePanel.getGarageScreen(panel).refresh(UpgradePanel.getPlayer(panel).getSession());
            panel.rebuildCards();
        }
    }
}
