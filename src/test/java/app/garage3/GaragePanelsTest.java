/*
 * Drives the garage tabs through the UI, as a player would. Before each test the player data is
 * reset, and a new Stage holds the GarageScreen view built from the shared skin. The helpers
 * search the actor tree for visible labels and cards, send a click to a card's listeners, and
 * answer the first Dialog found by toggling its button. The tests then check purchases, sales,
 * refuelling, prices and refusal messages against the player data and the labels shown.
 */
package app.garage3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import app.data.PlayerDataStore;
import app.state.PlayerData;
import game.core2.GameManager;
import harness.Headless;
import ui.cards.ItemCard;

/** The garage tabs as a player uses them: click a card, answer the dialog, see the result. */
public class GaragePanelsTest {

    private static Skin skin;
    private Stage stage;
    private GarageScreen garage;

    @BeforeClass
    public static void startApp() {
        Headless.start();
        // The skin is loaded once on the app thread and shared by all tests.
        skin = Headless.run(() -> new Skin(Gdx.files.internal("skin/uiskin.json")));
    }

    @Before
    public void openGarage() {
        Headless.exec(() -> {
            // The reset gives each test the same starting credits, 500 as the sale sum below
            // shows, and no upgrades.
            PlayerDataStore.reset();
            stage = new Stage(new ScreenViewport(), new SpriteBatch());
            garage = new GarageScreen(GameManager.instance, stage, skin);
            stage.addActor(garage.buildView());
        });
    }

    private static PlayerData player() {
        return GameManager.instance.getSession().getPlayerData();
    }

    private static <T extends Actor> List<T> find(Actor actor, Class<T> type, List<T> found) {
        if (type.isInstance(actor)) found.add(type.cast(actor));
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) find(child, type, found);
        return found;
    }

    private static boolean visible(Actor actor) {
        // An actor counts as visible only if it and every ancestor are visible. The null parent
        // above the root ends the recursion as true.
        return actor == null || actor.isVisible() && visible(actor.getParent());
    }

    private boolean shows(String text) {
        for (Actor actor : stage.getActors()) {
            for (Label label : find(actor, Label.class, new ArrayList<>())) {
                // Matches any visible label that contains the text, so a longer status line still
                // counts.
                if (visible(label) && label.getText().toString().contains(text)) return true;
            }
        }
        return false;
    }

    private ItemCard card(String name) {
        for (ItemCard card : find(stage.getRoot(), ItemCard.class, new ArrayList<>())) {
            if (visible(card)
                    && find(card, Label.class, new ArrayList<>()).stream().anyMatch(l -> l.getText().toString().equals(name))) {
                return card;
            }
        }
        return null;
    }

    private void click(String cardName) {
        // Treats every listener on the card as a ClickListener and calls clicked with a null
        // event.
        for (EventListener listener : card(cardName).getListeners()) ((ClickListener) listener).clicked(null, 0, 0);
    }

    private Dialog dialog() {
        List<Dialog> dialogs = find(stage.getRoot(), Dialog.class, new ArrayList<>());
        return dialogs.isEmpty() ? null : dialogs.get(0);
    }

    private void answer(String button) {
        for (TextButton b : find(dialog(), TextButton.class, new ArrayList<>())) {
            // toggle() changes the button's checked state, which fires the change event that
            // Dialog uses to report the chosen button.
            if (b.getText().toString().equals(button)) b.toggle();
        }
        // The dialog is removed from the stage directly, so that dialog() returns null for the
        // next check.
        dialog().remove();
    }

    @Test
    public void everyUpgradeIsOfferedAndOneIsBoughtAfterTheConfirmationOnlyOnePerType() {
        Headless.exec(() -> {
            garage.selectTab(GarageTab.UPGRADE);
            // Only the cards of the selected tab are visible, and the upgrade tab offers 13.
            assertEquals(13, find(stage.getRoot(), ItemCard.class, new ArrayList<>()).stream().filter(c -> visible(c)).count());
            click("Shield I");
            assertNotNull(dialog());
            answer("Yes");

            assertTrue(player().hasUpgrade("SHIELD1"));
            assertEquals(200, player().getCredit());
            assertTrue(shows("Credits: 200k"));

            click("Shield II");
            // A second shield is refused before any dialog opens, and only a message is shown.
            assertNull(dialog());
            assertTrue(shows("Already have Shield upgrade. Sell existing first."));
            click("Armour II");
            assertNull(dialog());
            // The 200 credits left are below the Armour II price, so it is refused without a
            // dialog.
            assertTrue(shows("Not enough credits for Armour II"));
        });
    }

    @Test
    public void anOwnedUpgradeIsSoldFromTheShipsTab() {
        Headless.exec(() -> {
            garage.selectTab(GarageTab.UPGRADE);
            click("Scanner I");
            answer("Yes");
            garage.selectTab(GarageTab.SHIPS);
            // On the ships tab the owned upgrade's card offers the sale. "No" leaves it owned.
            click("Scanner I");
            answer("No");
            assertTrue(player().hasUpgrade("SCANNER1"));

            click("Scanner I");
            answer("Yes");

            assertFalse(player().hasUpgrade("SCANNER1"));
            // 500 start, minus 200 for Scanner I, plus 100 back on sale, gives 400, shown as
            // "Credits: 400k".
            assertEquals(500 - 200 + 100, player().getCredit());
            assertTrue(shows("Credits: 400k"));
            assertNull(card("Scanner I"));
        });
    }

    @Test
    public void fuelIsRefilledFromTheRepairsTabAtTheShownPrice() {
        Headless.exec(() -> {
            player().getStatFuel().setValue(25f);
            garage.selectTab(GarageTab.REPAIR);
            // From 25 fuel of 100, 75 is missing, and refilling costs 75 credits.
            assertTrue(shows("Cost: 75k"));
            assertTrue(shows("Add 75 Fuel\nRefuel your ship"));
            click("Fuel");
            answer("Yes");

            assertEquals(100f, player().getFuelValue(), 0f);
            // 500 − 75 = 425 after the refill.
            assertEquals(425, player().getCredit());
            assertTrue(shows("Fuel: 100/100"));

            click("Fuel");
            assertNull(dialog());
            // At full fuel the card refuses with a message and no dialog.
            assertTrue(shows("Has Max of Fuel"));
        });
    }

    @Test
    public void aSmallRepairShowsWhatItAdds() {
        Headless.exec(() -> {
            // At 60 fuel the repair card offers 10 fuel under the "Some fuel" text.
            player().getStatFuel().setValue(60f);
            garage.selectTab(GarageTab.REPAIR);
            assertTrue(shows("Add 10 Fuel\nSome fuel"));
        });
    }
}
