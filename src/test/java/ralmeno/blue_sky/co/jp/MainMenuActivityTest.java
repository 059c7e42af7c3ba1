/*
 * Robolectric tests of the main menu. The first test checks that sign-in sets the player name and
 * that each button starts the expected screen or link. The second drives resume and pause with
 * saved coin and time values to check the coin refill rule, then checks that destroy stores the
 * current time. Button clicks are read back through the application shadow's queue of started
 * activities.
 */
package ralmeno.blue_sky.co.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MainMenuActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private MainMenuActivity menu;

    @Before
    public void serverUp() throws Exception {
        StandInServer.start();
    }

    @Test
    public void menuSignsInAndEachButtonOpensItsPage() throws Exception {
        // Created but not started, so clicks are tested before sign-in.
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).create();
        menu = controller.get();
        // Before start, the ranking button must open nothing.
        assertNull(opened(R.id.MainRanking));
        controller.start().resume().visible();
        // After start, resume and visible, the signed-in name is "Local player".
        assertEquals("Local player", ((Globals) menu.getApplication()).getName());

        assertEquals(SelectBetActivity.class.getName(), opened(R.id.MainStart).getComponent().getClassName());
        assertEquals(ShopActivity.class.getName(), opened(R.id.MainExchange).getComponent().getClassName());
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", opened(R.id.MainRanking).getAction());
        assertView(context.getString(R.string.PlayRule), opened(R.id.MainRule));
        assertView("https://play.google.com/store/apps/developer?id=Sample+Studio", opened(R.id.MainMoreApps));
        assertView("market://details?id=ralmeno.blue_sky.co.jp", opened(R.id.imageButtonReview));
        // Share links must carry the URL-encoded resource text. The Twitter case expects the
        // introduce_line string.
        assertView("https://www.facebook.com/sharer/sharer.php?quote=" + text(R.string.introduce_facebook),
                opened(R.id.imageButtonLogoFacebook));
        assertView("https://twitter.com/intent/tweet?text=" + text(R.string.introduce_line),
                opened(R.id.imageButtonLogoTwitter));
        assertView("https://line.me/R/msg/text/?" + text(R.string.introduce_line), opened(R.id.imageButtonLogoLine));
        assertView("https://service.weibo.com/share/share.php?title=" + text(R.string.introduce_weibo),
                opened(R.id.imageButtonLogoWeibo));
        controller.pause();
    }

    @Test
    public void resumeAddsACoinPerFullMinuteUpTo90AndNoneFrom90AndDestroySavesTheTime() {
        MyPreferences prefs = new MyPreferences(context);
        ActivityController<MainMenuActivity> controller = Robolectric.buildActivity(MainMenuActivity.class).create().start();
        // coins, time since the saved time (ms), coins after resume
        long[][] cases = {{10, 5 * 60_000 + 30_000, 15}, {85, 10 * 60_000, 90}, {90, 10 * 60_000, 90},
                {200, 10 * 60_000, 200}};
        for (long[] c : cases) {
            prefs.putCoin((int) c[0]);
            prefs.putTime(System.currentTimeMillis() - c[1]);
            controller.resume();
            assertEquals("coins " + c[0], c[2], prefs.getCoin());
            controller.pause();
        }
        // The time is zeroed first, so the check proves that destroy wrote a fresh time.
        prefs.putTime(0);
        long destroyed = System.currentTimeMillis();
        controller.stop().destroy();
        assertTrue(prefs.getTime() >= destroyed);
    }

    /**
     * Clearing the queue first means the returned intent comes from this click only, and null
     * means the click started nothing.
     */
    private Intent opened(int button) {
        app.clearNextStartedActivities();
        menu.findViewById(button).performClick();
        return app.getNextStartedActivity();
    }

    private void assertView(String address, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    /**
     * Same form encoding that Sns uses, so "a b" becomes "a+b".
     */
    private String text(int id) throws Exception {
        return URLEncoder.encode(context.getString(id), "UTF-8");
    }
}
