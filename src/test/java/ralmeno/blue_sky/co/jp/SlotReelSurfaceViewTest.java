package ralmeno.blue_sky.co.jp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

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
        return screen.getPixel(60 + 95 * reel, 142 + 50 * row);
    }

    @Test
    public void eachStopShowsTheSymbolsThatTheGameReadsAndAWinningLineDarkensThem() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(context, SlotGameActivity.class);
        intent.putIntegerArrayListExtra("machineInfo", new ArrayList<>(Arrays.asList(11, 1, 120, 1)));
        SlotGameActivity game = Robolectric.buildActivity(SlotGameActivity.class, intent).setup().get();
        SlotReelSurfaceView reels = game.getSlotReelSurfaceView();
        DeviceHost.showSurface(reels, 320, 480);
        reels.endLoop();
        reels.layout(0, 0, 320, 480);
        Bitmap screen = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);

        Map<Integer, Integer> colourOfSymbol = new HashMap<>();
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
}
