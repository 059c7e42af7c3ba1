/*
 * Robolectric tests of the coin shop and the purchase screen, with IabHelper's billing state reset
 * and the coins set to 1200 before each test. One test picks the 500 pack and checks that buying
 * adds coins only after the SKU is marked paid. The other checks that a paid purchase still
 * pending when the screen opens is consumed once and credited once. The shop is stopped and
 * restarted around each purchase, so its coin text is re-read on resume.
 */
package ralmeno.blue_sky.co.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import jp.co.renravia.ad_util.IabHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void serverUp() throws Exception {
        // The server, the billing state and a known coin count are reset for every test.
        StandInServer.start();
        IabHelper.reset();
        new MyPreferences(context).putCoin(1200);
    }

    @Test
    public void pickingThe500PackAndBuyingAddsCoinsOnlyWhenPaid() {
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class).setup();
        assertEquals("Coins: 1200 pcs", coins(shop));
        shop.get().findViewById(R.id.BuyCoinImageButton1).performClick();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.purchase_coin), shadowOf(list).getTitle().toString());
        // The purchase list has five items. Picking index 2 must open the purchase screen with
        // itemId 4.
        assertEquals(5, shadowOf(list).getItems().length);
        shadowOf(list).clickOnItem(2);
        Intent pick = app.getNextStartedActivity();
        assertEquals(PurchaseActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals(4, pick.getIntExtra("itemId", 0));

        // The shop is stopped before buying, so its restart and resume show the new count.
        shop.pause().stop();
        PurchaseActivity unpaid = open(pick);
        assertEquals("500 coins", ((TextView) unpaid.findViewById(R.id.ItemNameTextView)).getText().toString());
        assertEquals(context.getString(R.string.coin_Explane),
                ((TextView) unpaid.findViewById(R.id.ItemExplaneTextView)).getText().toString());
        assertEquals(R.drawable.payment_coin_000,
                shadowOf(unpaid.findViewById(R.id.ItemImageView).getBackground()).getCreatedFromResId());
        // The ticket text is hidden for a coin item.
        assertEquals(View.GONE, unpaid.findViewById(R.id.DeletTextView1).getVisibility());
        assertFalse(unpaid.isFinishing());
        // Buying while unpaid still closes the screen, but the coins stay at 1200.
        buy(unpaid);
        assertTrue(unpaid.isFinishing());
        shop.restart().start().resume();
        assertEquals("Coins: 1200 pcs", coins(shop));

        shop.pause().stop();
        PurchaseActivity paid = open(pick);
        // Paid is marked after opening, so the credit comes from the buy step. 1200 + 500 gives
        // 1700.
        IabHelper.markPaid(PurchaseActivity.SKU_COIN500);
        buy(paid);
        assertTrue(paid.isFinishing());
        shop.restart().start().resume();
        assertEquals("Coins: 1700 pcs", coins(shop));
    }

    @Test
    public void aPaidUnconsumedPurchaseIsConsumedOnOpeningAndItemOneShowsTheTickets() {
        // Boot first, so the database and its item row exist.
        Robolectric.buildActivity(BootSplashActivity.class).setup();
        // Marked paid before opening, so the purchase is already pending when the screen starts.
        IabHelper.markPaid(PurchaseActivity.SKU_COIN300);
        Intent deleteTicket = new Intent(context, PurchaseActivity.class).putExtra("itemId", 1);
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, deleteTicket).setup().get();
        TextView tickets = purchase.findViewById(R.id.DeletTextView1);
        assertEquals(View.VISIBLE, tickets.getVisibility());
        // Item 1 shows the ticket count read from the item row, which is 0.
        assertEquals("Delete tickets: 0", tickets.getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the posted consume, which adds 300 to 1200 and closes the screen.
        assertEquals(1500, new MyPreferences(context).getCoin());
        assertTrue(purchase.isFinishing());
        open(deleteTicket);
        // Reopening must not credit the same purchase again.
        assertEquals(1500, new MyPreferences(context).getCoin());
    }

    private static String coins(ActivityController<ShopActivity> shop) {
        return ((TextView) shop.get().findViewById(R.id.CoinTextView003)).getText().toString();
    }

    /**
     * The main looper is idled after setup, so work the screen posts while opening has run.
     */
    private static PurchaseActivity open(Intent intent) {
        PurchaseActivity purchase = Robolectric.buildActivity(PurchaseActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return purchase;
    }

    private static void buy(PurchaseActivity purchase) {
        purchase.findViewById(R.id.GoogleImageButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
