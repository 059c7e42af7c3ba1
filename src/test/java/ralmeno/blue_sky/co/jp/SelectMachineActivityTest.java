/*
 * Robolectric tests of the bet screen and the machine list it opens. A bet button passes its
 * range, and the machine screen fetches that range's machines from StandInServer in the
 * background. It fills one row per machine, and tapping a row starts the slot game with that
 * machine's data. The tests also cover an indented XML answer, a server that does not reply, and
 * failure answers. Each of those must still show ten placeholder rows plus an error alert.
 */
package ralmeno.blue_sky.co.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTelephonyManager;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SelectMachineActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Before
    public void serverUp() throws Exception {
        StandInServer.start();
    }

    /**
     * Every bet button must close the bet screen and start the machine screen.
     */
    private Intent tapBet(SelectBetActivity bet, int buttonId) {
        bet.findViewById(buttonId).performClick();
        assertTrue(bet.isFinishing());
        Intent next = app.getNextStartedActivity();
        assertEquals(SelectMachineActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private static ViewGroup rows(SelectMachineActivity screen) {
        return screen.findViewById(R.id.relativeLayout);
    }

    /** Opens the machine screen and waits until its list has come. */
    private static SelectMachineActivity open(Intent toMachines) throws InterruptedException {
        // setup() returns before the list arrives, so the helper then waits up to 5 s for the
        // first row.
        SelectMachineActivity screen = Robolectric.buildActivity(SelectMachineActivity.class, toMachines).setup().get();
        DeviceHost.passUntil(() -> rows(screen).getChildCount() > 0, 5000);
        return screen;
    }

    private static String text(ViewGroup row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void betTenListsItsMachinesAndATapOpensTheGameWithThatMachine() throws Exception {
        SelectBetActivity bet = Robolectric.buildActivity(SelectBetActivity.class).setup().get();
        // The bet screen shows the 90 coins that the tests start with.
        assertTrue(((TextView) bet.findViewById(R.id.CoinTextView)).getText().toString().contains("90"));
        Intent toMachines = tapBet(bet, R.id.SelectBet10);
        assertEquals(10, toMachines.getIntExtra("statusBetRange", 0));

        SelectMachineActivity screen = open(toMachines);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("90", ((TextView) screen.findViewById(R.id.CoinTextView)).getText().toString());
        ViewGroup rows = rows(screen);
        // Range 10 on the server lists three machines, shown in server order.
        assertEquals(3, rows.getChildCount());
        String[] counts = {"123", "48", "313"};
        for (int i = 0; i < 3; i++) {
            // Row numbers count from 1 by position, not from the server's machine id.
            assertEquals(String.valueOf(i + 1), text((ViewGroup) rows.getChildAt(i), R.id.machineNoTextView));
            assertEquals(counts[i], text((ViewGroup) rows.getChildAt(i), R.id.machineGameCountTextView));
        }
        // Before a tap, the row's machine button uses icon_0 for bet 10.
        assertEquals(R.drawable.slot_machine_10_icon_0, shadowOf(
                ((ViewGroup) rows.getChildAt(1)).getChildAt(1).getBackground()).getCreatedFromResId());
        // Rows must be stacked, each starting at or below the end of the one before.
        assertTrue(rows.getChildAt(1).getTop() >= rows.getChildAt(0).getBottom());

        app.clearNextStartedActivities();
        ((ViewGroup) rows.getChildAt(1)).getChildAt(1).performClick();
        for (int i = 0; i < 3; i++) {
            // After one tap, every machine button is disabled, not only the tapped one.
            assertFalse(((ViewGroup) rows.getChildAt(i)).getChildAt(1).isEnabled());
        }
        // The tapped machine switches to icon_1.
        assertEquals(R.drawable.slot_machine_10_icon_1, shadowOf(
                ((ViewGroup) rows.getChildAt(1)).getChildAt(1).getBackground()).getCreatedFromResId());
        Intent game = app.getNextStartedActivity();
        assertEquals(SlotGameActivity.class.getName(), game.getComponent().getClassName());
        // Both lists must match the second server entry as the game screen receives them.
        assertEquals(Arrays.asList(102, 10, 48, 2), game.getIntegerArrayListExtra("machineInfo"));
        assertEquals(Arrays.asList(35, 15, 8, 6, 16, 9, 5, 4, 2), game.getIntegerArrayListExtra("probability"));
        // The tapped machine's game count, 48, is kept in Globals.
        assertEquals(48, ((Globals) screen.getApplication()).getGame_today());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void eachBetButtonPassesItsRangeAndOnlyThreeHundredIsSpecial() {
        // Pairs of button id and expected range. Only the 300 button sets the special extra to
        // true.
        int[][] buttons = {{R.id.SelectBet1, 1}, {R.id.SelectBet100, 100}, {R.id.SpecialImageButton, 300}};
        for (int[] button : buttons) {
            ActivityController<SelectBetActivity> bet = Robolectric.buildActivity(SelectBetActivity.class).setup();
            Intent next = tapBet(bet.get(), button[0]);
            assertEquals(button[1], next.getIntExtra("statusBetRange", 0));
            assertEquals(button[1] == 300, next.getBooleanExtra("special", false));

            // After destroy, a ringing call must leave telFlg false.
            bet.pause().stop().destroy();
            ShadowTelephonyManager phone = shadowOf(context.getSystemService(TelephonyManager.class));
            phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
            assertFalse(bet.get().telFlg);
            phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        }
    }

    @Test
    public void anIndentedAnswerInARootElementListsEachMachine() throws Exception {
        String machines = StandInServer.data.getProperty("machines.1");
        // Wraps the entries in a root element and puts each tag on its own indented line,
        // replacing every "><" with ">\n    <". The parser must still find three machines.
        StandInServer.data.setProperty("machines.1",
                "<?xml version=\"1.0\"?>\n<machines>\n  " + machines.replace("><", ">\n    <") + "\n</machines>\n");
        ViewGroup rows = rows(open(new Intent(context, SelectMachineActivity.class).putExtra("statusBetRange", 1)));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(3, rows.getChildCount());
        assertEquals("311", text((ViewGroup) rows.getChildAt(2), R.id.machineGameCountTextView));
    }

    @Test
    public void theScreenOpensBeforeASlowServerAnswers() throws Exception {
        // The server is replaced by a socket on port 80 of app.example that accepts one request,
        // holds it for 2 s, then closes without replying.
        StandInServer.stop();
        ServerSocket slow = new ServerSocket(80, 1, InetAddress.getByName("app.example"));
        Thread answersNothing = new Thread(() -> {
            // Try-with-resources closes both the listening socket and the accepted one.
            try (slow; Socket request = slow.accept()) {
                Thread.sleep(2000);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        answersNothing.start();
        Intent toMachines = new Intent(context, SelectMachineActivity.class).putExtra("statusBetRange", 10);
        SelectMachineActivity screen = Robolectric.buildActivity(SelectMachineActivity.class, toMachines).setup().get();
        assertEquals("90", ((TextView) screen.findViewById(R.id.CoinTextView)).getText().toString());
        // setup() has returned with no rows, so the fetch does not block the screen from opening.
        assertEquals(0, rows(screen).getChildCount());

        answersNothing.join();
        DeviceHost.passUntil(() -> rows(screen).getChildCount() > 0, 5000);
        // When no answer comes, the screen falls back to ten rows and shows an error alert.
        assertEquals(10, rows(screen).getChildCount());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void anErrorAnswerABadEntryOrNoServerShowTenPlaceholdersAndTheError() throws Exception {
        Intent toMachines = new Intent(context, SelectMachineActivity.class).putExtra("statusBetRange", 10);
        AlertDialog previous = null;
        // Three failures in turn: a missing entry, an entry without probability data, and a
        // stopped server.
        for (String failure : new String[] {"404", "no probabilities", "server down"}) {
            if (failure.equals("404")) {
                StandInServer.data.remove("machines.10");
            } else if (failure.equals("no probabilities")) {
                StandInServer.data.setProperty("machines.10", "<machine><id>101</id><bet_range>10</bet_range>"
                        + "<game_count>123</game_count><bonus_count>1</bonus_count></machine>");
            } else {
                StandInServer.stop();
            }
            ViewGroup rows = rows(open(toMachines));
            assertEquals(failure, 10, rows.getChildCount());
            // The tenth placeholder row shows number 10 and a count of 0.
            assertEquals(failure, "10", text((ViewGroup) rows.getChildAt(9), R.id.machineNoTextView));
            assertEquals(failure, "0", text((ViewGroup) rows.getChildAt(9), R.id.machineGameCountTextView));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Each failure must raise a new alert with the Total_Count_Err message, not leave the
            // earlier one up.
            assertNotSame(failure, previous, dialog);
            assertTrue(failure, dialog.isShowing());
            assertEquals(failure, context.getString(R.string.Total_Count_Err), shadowOf(dialog).getMessage().toString());
            previous = dialog;
        }

        SelectMachineActivity screen = Robolectric.buildActivity(SelectMachineActivity.class, toMachines).setup().get();
        app.clearNextStartedActivities();
        // Back must return to the bet screen and close this one.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(SelectBetActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
