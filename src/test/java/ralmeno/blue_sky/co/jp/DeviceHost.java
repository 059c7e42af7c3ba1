package ralmeno.blue_sky.co.jp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandInServer;

/**
 * The host's part of the start command (mvn -q -Pstart test): Robolectric plays the device. It
 * launches the manifest's launcher activity with the stand-in server up, lets time pass as the
 * device would, follows each screen that opens and prints it. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceHost {

    private static final long STEP_MS = 50;
    private static final long QUIET_MS = 5000;

    @Test
    public void start() throws Exception {
        StandInServer.start();
        Context context = RuntimeEnvironment.getApplication();
        Intent next = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Dialog shown = null;
        long quiet = 0;
        while (quiet < QUIET_MS) {
            if (next != null) {
                if (next.getComponent() == null) {
                    System.out.println("== opens " + next.getAction() + " " + next.getData());
                } else {
                    Class<? extends Activity> screen =
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    print(screen.getSimpleName(), Robolectric.buildActivity(screen, next).setup().get()
                            .getWindow().getDecorView());
                }
                quiet = 0;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != shown && dialog.isShowing()) {
                shown = dialog;
                print("dialog", dialog.getWindow().getDecorView());
                quiet = 0;
            }
            pass(STEP_MS);
            quiet += STEP_MS;
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /** Lets ms of time pass as on the device: real time for the network, device time for the main looper. */
    static void pass(long ms) throws InterruptedException {
        for (long passed = 0; passed < ms; passed += STEP_MS) {
            Thread.sleep(STEP_MS);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        }
    }

    /** Lets time pass until the condition holds, for at most ms. */
    static void passUntil(BooleanSupplier condition, long ms) throws InterruptedException {
        for (long passed = 0; !condition.getAsBoolean() && passed < ms; passed += STEP_MS) {
            pass(STEP_MS);
        }
    }

    /**
     * The device's part for a SurfaceView, which Robolectric never creates: hands the view's
     * callbacks a surface of the given size, whose canvas draws into a bitmap.
     */
    static void showSurface(SurfaceHolder.Callback view, int width, int height) {
        final Canvas canvas = new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        SurfaceHolder surface = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[] {SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
        view.surfaceCreated(surface);
        view.surfaceChanged(surface, PixelFormat.RGBA_8888, width, height);
    }

    private static void print(String title, View root) {
        System.out.println("== " + title);
        printViews(root);
    }

    private static void printViews(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        boolean control = view.isClickable() || view.hasOnClickListeners();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((control ? "  [" : "  ") + ((TextView) view).getText() + (control ? "]" : ""));
        } else if (view instanceof ImageView && control) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
