/*
 * Robolectric tests of the boot screen against StandInServer. They cover four flows: showing the
 * server notice before the main menu, prompting for a store update only when the server reports a
 * higher version, skipping the notice when the server has none, and upgrading a version 1
 * database. Time is advanced through DeviceHost.pass and passUntil, so the network thread gets
 * real time and the main looper gets device time.
 */
package ralmeno.blue_sky.co.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.co.renravia.infodialog.MessageDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BootSplashActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * The server is started before each test, because some tests edit its data or stop it.
     */
    @Before
    public void serverUp() throws Exception {
        StandInServer.start();
    }

    @Test
    public void bootShowsTheNoticeThenOpensTheMainMenuOnce() throws Exception {
        BootSplashActivity boot = Robolectric.buildActivity(BootSplashActivity.class).setup().get();

        // Waits up to 5 s of real and looper time for the boot screen to start its first screen.
        DeviceHost.passUntil(() -> app.peekNextStartedActivity() != null, 5000);
        Intent notice = app.getNextStartedActivity();
        assertEquals(MessageDialogActivity.class.getName(), notice.getComponent().getClassName());
        MessageDialogActivity dialog = Robolectric.buildActivity(MessageDialogActivity.class, notice).setup().get();
        TextView text = dialog.findViewById(android.R.id.message);
        // The dialog must show exactly the server's notice.en entry.
        assertEquals(StandInServer.data.getProperty("notice.en"), text.getText().toString());
        ((ViewGroup) text.getParent()).getChildAt(1).performClick();
        // The second child beside the message is the OK button, and clicking it must close the
        // dialog.
        assertTrue(dialog.isFinishing());

        // Closing the notice starts nothing at once. The main menu only appears after another 1500
        // ms has passed.
        assertNull(app.getNextStartedActivity());
        DeviceHost.pass(1500);
        assertEquals(MainMenuActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(boot.isFinishing());
        // The default server version must not trigger the update alert.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A second boot must not add rows: the database still holds one Item_table row, with id 1
        // and delete_ticket 0.
        Robolectric.buildActivity(BootSplashActivity.class).setup();
        SQLiteDatabase db = new DBHelper(context).getReadableDatabase();
        Cursor items = db.rawQuery("select id, delete_ticket from Item_table", null);
        assertEquals(1, items.getCount());
        items.moveToFirst();
        assertEquals(1, items.getInt(0));
        assertEquals(0, items.getInt(1));
        items.close();
        db.close();
    }

    @Test
    public void onlyAHigherServerVersionPromptsAnUpdateThatOpensTheStore() throws Exception {
        // Version 14 must trigger the update alert.
        StandInServer.data.setProperty("version", "14");
        BootSplashActivity boot = Robolectric.buildActivity(BootSplashActivity.class).setup().get();
        DeviceHost.passUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null, 5000);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(update.isShowing());
        assertEquals(context.getString(R.string.hope), shadowOf(update).getTitle().toString());
        assertEquals(context.getString(R.string.update), shadowOf(update).getMessage().toString());

        // While the alert is up, 2 s pass with no screen started and the boot screen still open.
        DeviceHost.pass(2000);
        assertNull(app.getNextStartedActivity());
        assertFalse(boot.isFinishing());
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's follow-up work is posted to the main looper, so it has to be idled before
        // the store intent shows up.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("pname:ralmeno.blue_sky.co.jp"));
        assertTrue(boot.isFinishing());

        // An equal version and a non-number must both show no new alert. assertSame checks that
        // the latest alert is still the one from version 14.
        for (String version : new String[] {"13", "thirteen"}) {
            StandInServer.data.setProperty("version", version);
            Robolectric.buildActivity(BootSplashActivity.class).setup();
            DeviceHost.pass(1000);
            assertSame(version, update, ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    @Test
    public void noNoticeNoDialog() throws Exception {
        // With the notice.en entry gone, the main menu must be the first and only screen started.
        StandInServer.data.remove("notice.en");
        Robolectric.buildActivity(BootSplashActivity.class).setup();
        DeviceHost.passUntil(() -> app.peekNextStartedActivity() != null, 5000);
        assertEquals(MainMenuActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void versionOneDatabaseGainsThePurchaseAndItemTables() {
        // Builds a version 1 database that holds only slot_data, under the same file name that
        // DBHelper uses.
        SQLiteOpenHelper versionOne = new SQLiteOpenHelper(context, DBHelper.DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table slot_data (rowid integer primary key autoincrement, name String not null)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        versionOne.getWritableDatabase().close();
        versionOne.close();

        // Opening through DBHelper must upgrade the file to version 2 and add both tables.
        SQLiteDatabase db = new DBHelper(context).getReadableDatabase();
        Cursor tables = db.rawQuery("select name from sqlite_master where type = 'table' and name in (?, ?)",
                new String[] {"Purchase_table", "Item_table"});
        assertEquals(2, tables.getCount());
        tables.close();
        assertEquals(2, db.getVersion());
        db.close();
    }
}
