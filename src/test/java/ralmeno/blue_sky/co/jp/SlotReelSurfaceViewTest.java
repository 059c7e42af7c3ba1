/*
 * Robolectric tests, using native graphics so that drawing yields real pixels, that render
 * SlotReelSurfaceView into a 320 by 480 bitmap and read pixel colours back. game builds the
 * activity from a machineInfo intent. stillReels shows the surface and ends the draw thread, so
 * each reels.draw call in a test is the only drawing. drawThread fetches the running thread by
 * reflection and routes its uncaught exceptions into a list. The tests tie drawn colours to the
 * symbols the game reports, check the line lights for a bet, and check how surface changes end the
 * draw thread.
 */
package ralmeno.blue_sky.co.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlotReelSurfaceViewTest {

    /** The colour drawn in the middle of a reel's row (REELX_UP, _CENTER or _LOW). */
    private static int drawn(Bitmap screen, int reel, int row) {
        // Samples x = 60, 155 or 250 and y = 142, 192 or 242, one point per reel and row; the rows
        // are 50 px apart, matching the 50 px steps between stops used below.
        return screen.getPixel(60 + 95 * reel, 142 + 50 * row);
    }

    private static SlotGameActivity game(int rate) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, SlotGameActivity.class);
        intent.putIntegerArrayListExtra("machineInfo", new ArrayList<>(Arrays.asList(rate * 10 + 1, rate, 120, 1)));
        return Robolectric.buildActivity(SlotGameActivity.class, intent).setup().get();
    }

    /** The game's reels on a shown surface, with the draw thread ended so that the test draws them. */
    private static SlotReelSurfaceView stillReels(SlotGameActivity game) {
        SlotReelSurfaceView reels = game.getSlotReelSurfaceView();
        DeviceHost.showSurface(reels, 320, 480);
        reels.endLoop();
        return reels;
    }

    /** The running draw thread, whose failures go to the list. */
    private static Thread drawThread(SlotReelSurfaceView reels, List<Throwable> failures) {
        Thread looper = ReflectionHelpers.getField(reels, "mLooper");
        // Exceptions on the draw thread would otherwise never reach the test; the list is
        // copy-on-write because the handler adds to it on that thread while the test reads it.
        looper.setUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
        return looper;
    }

    @Test
    public void eachStopShowsTheSymbolsThatTheGameReadsAndAWinningLineDarkensThem() {
        SlotGameActivity game = game(1);
        SlotReelSurfaceView reels = stillReels(game);
        reels.layout(0, 0, 320, 480);
        Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);

        Map<Integer, Integer> colourOfSymbol = new HashMap<>();
        // The 21 stops, 50 px apart, cover positions 0 to 1000 on all three reels at once; the
        // first colour seen for a symbol must recur wherever that symbol appears.
        for (int stop = 0; stop < 21; stop++) {
            game.setReelPositionY(new float[] {50 * stop, 50 * stop, 50 * stop});
            reels.draw(new Canvas(screen));
            for (int reel = 0; reel < 3; reel++) {
                for (int row = 0; row < 3; row++) {
                    int symbol = game.getNowPattern(reel, row);
                    colourOfSymbol.putIfAbsent(symbol, drawn(screen, reel, row));
                    assertEquals("reel " + reel + " at " + stop + " row " + row,
                            (int) colourOfSymbol.get(symbol), drawn(screen, reel, row));
                }
            }
        }
        // Seven colours in all, so at least seven different symbols are drawn and told apart.
        assertEquals(7, new HashSet<>(colourOfSymbol.values()).size());

        game.setWinnerLine(1);
        ReflectionHelpers.setField(reels, "machineFrameViewNo", 1);
        reels.draw(new Canvas(screen));
        for (int reel = 0; reel < 3; reel++) {
            int strip = colourOfSymbol.get(game.getNowPattern(reel, SlotGameActivity.REELX_CENTER));
            int dark = drawn(screen, reel, SlotGameActivity.REELX_CENTER);
            assertNotEquals(strip, dark);
            assertTrue(Color.red(dark) <= Color.red(strip) && Color.green(dark) <= Color.green(strip)
                    && Color.blue(dark) <= Color.blue(strip));
        }
    }

    @Test
    public void aBetOfTheRateLightsOnlyTheCentreLine() {
        SlotGameActivity game = game(10);
        SlotReelSurfaceView reels = stillReels(game);
        Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        // At rate 10 a bet of 10 is one unit; the pixel at (7, 140) must change once the bet rises
        // to 20.
        game.getmGlobals().setBet_total(10);
        reels.draw(new Canvas(screen));
        int upperLineAtOneBet = screen.getPixel(7, 140);
        game.getmGlobals().setBet_total(20);
        reels.draw(new Canvas(screen));
        assertNotEquals(upperLineAtOneBet, screen.getPixel(7, 140));
    }

    @Test
    public void aChangedOrLostSurfaceEndsTheDrawThreadBeforeItsBitmapsAreFreed() throws Exception {
        SlotReelSurfaceView reels = game(1).getSlotReelSurfaceView();
        List<Throwable> failures = new CopyOnWriteArrayList<>();
        DeviceHost.showSurface(reels, 320, 480);
        Thread first = drawThread(reels, failures);
        // Kept to check after a second showSurface: by then the old draw thread must have ended
        // and this bitmap must have been recycled.
        Bitmap firstBackground = ReflectionHelpers.getField(reels, "reelBackgroundBmp");
        DeviceHost.showSurface(reels, 320, 480);
        assertFalse(first.isAlive());
        assertTrue(firstBackground.isRecycled());

        Thread second = drawThread(reels, failures);
        // A lost surface must end the draw thread before surfaceDestroyed returns, because the
        // assertion runs without waiting.
        reels.surfaceDestroyed(null);
        assertFalse(second.isAlive());

        reels.restartLoop();
        // Every method of this holder answers null, so no canvas can be locked; the restarted
        // thread must survive 200 ms of that.
        SurfaceHolder gone = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> null);
        reels.surfaceChanged(gone, PixelFormat.RGBA_8888, 320, 480);
        Thread third = drawThread(reels, failures);
        Thread.sleep(200);
        assertTrue(third.isAlive());
        reels.endLoop();
        // None of the three draw threads may have thrown.
        assertEquals(Collections.emptyList(), failures);
    }
}
