/*
 * Robolectric tests that drive SlotGameActivity through its launch intent, its buttons, touches on
 * the reel surface and the back key. They check the coins kept by MyPreferences, bets, payouts,
 * lottery thresholds, reel wrap-around and auto spin. play stores a coin balance, builds the
 * activity from a machineInfo list and an optional probability list, and shows its reel surface;
 * stopReel and awaitReels then wait on the reel state and the reel thread. Each test starts
 * StandInServer and clears the stub leaderboard first. leaveTheGame only tears down the activity
 * the controller field last held, so a test that builds two activities must destroy the first
 * itself.
 */
package ralmeno.blue_sky.co.jp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ToggleButton;

import com.google.android.gms.games.leaderboard.Leaderboards;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SlotGameActivityTest {

    /**
     * Nine percentages summing to 100 (40+15+8+5+15+8+4+3+2); the lottery thresholds test expects
     * the values built from them.
     */
    private static final Integer[] PROBABILITY = {40, 15, 8, 5, 15, 8, 4, 3, 2};

    private final Context context = RuntimeEnvironment.getApplication();
    private final MyPreferences preferences = new MyPreferences(context);
    private ActivityController<SlotGameActivity> controller;

    @Before
    public void serverUp() throws Exception {
        StandInServer.start();
        Leaderboards.reset();
        preferences.putTime(System.currentTimeMillis());
    }

    @After
    public void leaveTheGame() {
        if (controller != null) {
            // The field is null when a test failed before play; otherwise the activity goes
            // through pause, stop and destroy in the order Android runs them.
            controller.pause().stop().destroy();
        }
    }

    private SlotGameActivity play(int rate, int coins, Integer[] probability) {
        preferences.putCoin(coins);
        Intent intent = new Intent(context, SlotGameActivity.class);
        // machineInfo starts with rate * 10 + 1, so rate 10 gives 101, the machine value the first
        // test expects in the server post.
        intent.putIntegerArrayListExtra("machineInfo", new ArrayList<>(Arrays.asList(rate * 10 + 1, rate, 120, 1)));
        if (probability != null) {
            intent.putIntegerArrayListExtra("probability", new ArrayList<>(Arrays.asList(probability)));
        }
        controller = Robolectric.buildActivity(SlotGameActivity.class, intent).setup();
        // 320 by 480 is the size that the touch points in these tests assume.
        DeviceHost.showSurface(controller.get().getSlotReelSurfaceView(), 320, 480);
        return controller.get();
    }

    /** Touches the reels at x, y and waits until the reel of the given bit has stopped. */
    private static void stopReel(SlotGameActivity game, float x, float y, int reelBit) throws InterruptedException {
        game.getSlotReelSurfaceView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Polls every 10 ms for at most 5000 ms, so a reel that never stops fails the assertion
        // below instead of hanging the test.
        for (int waited = 0; (game.getReelState() & reelBit) != 0 && waited < 5000; waited += 10) {
            Thread.sleep(10);
        }
        assertEquals(0, game.getReelState() & reelBit);
    }

    private static void awaitReels(SlotGameActivity game) throws InterruptedException {
        // The join is bounded, so a reel thread still running after 10 s fails the next assertion;
        // idling the main looper then runs whatever was queued there before the test reads any
        // views.
        game.rThread.join(10000);
        assertFalse(game.rThread.isAlive());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void betMaxSpinStopTheReelsPaysWhatTheLinesWinRanksThenQuits() throws Exception {
        SlotGameActivity game = play(10, 1000, PROBABILITY);
        game.findViewById(R.id.vibration1ImageView).performClick();
        game.findViewById(R.id.volume1ImageView).performClick();
        assertEquals(View.VISIBLE, game.findViewById(R.id.vibration0ImageView).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.volume1ImageView).getVisibility());
        game.findViewById(R.id.ruleImageView).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(game).getNextStartedActivity().getAction());
        game.findViewById(R.id.betMaxImageView).performClick();
        game.findViewById(R.id.spinImageView).performClick();
        // Bet max at rate 10 takes 30 coins: 1000 - 30 = 970.
        assertEquals(970, preferences.getCoin());

        DeviceHost.pass(600);
        // Each touch is expected to stop exactly the reel whose bit is given: 0b001 first, then
        // 0b010, then 0b100.
        stopReel(game, 60, 190, 0b001);
        stopReel(game, 155, 190, 0b010);
        stopReel(game, 5, 400, 0b100);
        awaitReels(game);
        assertEquals(0, game.getReelState());
        assertTrue(game.findViewById(R.id.betImageView).isEnabled());

        int paid = game.getmGlobals().getWinner_paid();
        // winningCheck is run again on the stopped reels at the same 30-coin bet, and the payout
        // must be 30 times its return.
        game.getmGlobals().setBet_total(30);
        assertEquals(30 * game.winningCheck(), paid);
        assertEquals(970 + paid, preferences.getCoin());
        assertEquals(970 + paid, game.getmGlobals().getCoin_past());
        // The stub leaderboard ranks any submitted score 1, and serverUp cleared earlier scores.
        assertEquals(1, game.getmGlobals().getMy_ranking());

        // Pausing is expected to post the balance to StandInServer; the wait allows up to 5000 ms,
        // and only the newest post is checked.
        controller.pause();
        DeviceHost.passUntil(() -> !StandInServer.posts.isEmpty(), 5000);
        Map<String, String> post = StandInServer.posts.get(StandInServer.posts.size() - 1);
        assertEquals(String.valueOf(970 + paid), post.get("coin"));
        assertEquals("101", post.get("machine"));
        assertEquals(String.valueOf(game.getmGlobals().getGame_today()), post.get("game"));
        controller.resume();

        // Back must show the quit dialog, whose positive button opens SelectBetActivity and
        // finishes this activity.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.quit), shadowOf(quit).getMessage().toString());
        quit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(SelectBetActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void lotteryThresholdsComeFromThePercentagesOrGiveReplayWithout() {
        SlotGameActivity game = play(1, 100, PROBABILITY);
        int[] thresholds = ReflectionHelpers.getField(game, "mNormalProbability");
        // Each expected threshold is 35 plus the running sum of the percentages times 655: 35 + 40
        // * 655 = 26235, then 26235 + 15 * 655 = 36060, and so on through the first eight
        // percentages; the ninth adds no entry.
        assertArrayEquals(new int[] {35, 26235, 36060, 41300, 44575, 54400, 59640, 62260, 64225}, thresholds);

        // After the pattern is rebuilt from null, all 2000 draws must be PROBABILITY_REPLAY.
        game.mSlotGameCreatePattern(null);
        for (int i = 0; i < 2000; i++) {
            assertEquals(SlotGameActivity.PROBABILITY_REPLAY, game.lottery());
        }
    }

    @Test
    public void eachBetOpensItsLinesAndMarksTheWinningOnes() {
        // Each row holds {bet in units of the rate, total paid in units, expected winner-line
        // bits}; winningCheck must return paid / bet, that is 3, 6 and 9, with one, two and three
        // line bits set for the reel positions below.
        int[][] betPaysLines = {{1, 3, 0b1}, {2, 12, 0b11}, {3, 27, 0b1011}};
        for (int rate : new int[] {10, 1}) {
            // play overwrites controller, so the previous activity is destroyed here; the teardown
            // only sees the last one.
            if (controller != null) {
                controller.pause().stop().destroy();
            }
            SlotGameActivity game = play(rate, 100, PROBABILITY);
            game.setReelPositionY(new float[] {200, 450, 200});
            for (int[] c : betPaysLines) {
                game.getmGlobals().setBet_total(c[0] * rate);
                // Cleared before each check so the compared bits come from this winningCheck
                // alone.
                game.setWinnerLine(0);
                assertEquals("rate " + rate + " bet " + c[0], c[1] / c[0], game.winningCheck());
                assertEquals(c[2], game.getWinnerLine());
            }
        }
    }

    @Test
    public void betCyclesWithinTheCoinsAndShortCoinsOfferTheShop() {
        SlotGameActivity game = play(10, 25, PROBABILITY);
        View bet = game.findViewById(R.id.betImageView);
        // With 25 coins at rate 10, a third step to 30 would exceed the balance, so the bet wraps
        // back to 10; bet max then stops at 20.
        for (int expected : new int[] {10, 20, 10}) {
            bet.performClick();
            assertEquals(expected, game.getBet());
        }
        game.findViewById(R.id.betMaxImageView).performClick();
        assertEquals(20, game.getBet());

        // 5 coins are below even one 10-coin bet, so the bet button must offer the shop instead.
        preferences.putCoin(5);
        bet.performClick();
        AlertDialog shortOfCoins = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.enough_Coin_Title), shadowOf(shortOfCoins).getTitle().toString());
        shortOfCoins.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShopActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reelPositionsWrapAroundTheStrip() {
        SlotGameActivity game = play(1, 100, PROBABILITY);
        assertEquals(20, game.calcNowPatternNo(1049));
        assertEquals(20, game.calcNowPatternNo(1100));
        // At position 0 the strip wraps: reel 0's low row shows index 20 and its upper row index
        // 1, while reel 1 at 1000 shows index 0 in its upper row.
        game.setReelPositionY(new float[] {0, 1000, 0});
        assertEquals(SlotGameActivity.REEL_PATTERN[0][20], game.getNowPattern(0, SlotGameActivity.REELX_LOW));
        assertEquals(SlotGameActivity.REEL_PATTERN[0][1], game.getNowPattern(0, SlotGameActivity.REELX_UP));
        assertEquals(SlotGameActivity.REEL_PATTERN[1][0], game.getNowPattern(1, SlotGameActivity.REELX_UP));
    }

    @Test
    public void autoSpinSellsThirtySpinsOnlyAboveThirtyCoinsThenPlaysThemAndSwitchesOff() throws Exception {
        // 30 coins is not above 30, so accepting the offer must change nothing and leave the
        // toggle off.
        SlotGameActivity game = play(1, 30, PROBABILITY);
        ToggleButton auto = game.findViewById(R.id.autoSpinToggleButton);
        auto.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, preferences.getAutoSpinCount());
        assertEquals(30, preferences.getCoin());
        assertFalse(auto.isChecked());

        preferences.putCoin(100);
        auto.performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.autospin_title), shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // At 100 coins the accepted offer leaves 29 spins and 67 coins: 33 coins are gone, and one
        // of the 30 spins has already been taken.
        assertEquals(29, preferences.getAutoSpinCount());
        assertEquals(67, preferences.getCoin());
        assertTrue(game.isAutoSpin());

        // With no spins left, the spin now running is the last; once its reel thread ends, the
        // toggle and auto spin must be off and only that spin's payout added to 67.
        preferences.putAutoSpinCount(0);
        awaitReels(game);
        assertFalse(auto.isChecked());
        assertFalse(game.isAutoSpin());
        assertEquals(67 + game.getmGlobals().getWinner_paid(), preferences.getCoin());
    }
}
