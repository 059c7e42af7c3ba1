// Stand-in for the in-app billing helper (no billing service here): every purchase answers unpaid,
// unless a test itself has called markPaid. Answers are posted to the main looper, as the real
// service answers asynchronously; after dispose() nothing more is delivered.
package jp.co.renravia.ad_util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class IabHelper {
    /** Paid and not yet consumed purchases, by sku. Only markPaid adds to it. */
    private static final Map<String, Purchase> PAID = new HashMap<>();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDisposed;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void enableDebugLogging(boolean enable) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        final IabResult result = new IabResult(true, "Setup successful.");
        post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(result);
            }
        });
    }

    public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
        final Inventory inventory;
        synchronized (PAID) {
            inventory = new Inventory(PAID);
        }
        final IabResult result = new IabResult(true, "Inventory refresh successful.");
        post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(result, inventory);
            }
        });
    }

    /** Succeeds only when the sku was marked paid and is not consumed; otherwise fails unpaid. */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            final OnIabPurchaseFinishedListener listener, String extraData) {
        final Purchase purchase;
        synchronized (PAID) {
            purchase = PAID.get(sku);
        }
        final IabResult result = purchase != null
                ? new IabResult(true, "Success")
                : new IabResult(false, "Not paid: " + sku);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onIabPurchaseFinished(result, purchase);
            }
        });
    }

    /** Consumes a paid purchase; one that is not (or no longer) paid answers a failure. */
    public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
        boolean owned;
        synchronized (PAID) {
            owned = purchase != null && PAID.get(purchase.getSku()) == purchase;
            if (owned) {
                PAID.remove(purchase.getSku());
            }
        }
        final IabResult result = owned
                ? new IabResult(true, "Successful consume of sku " + purchase.getSku())
                : new IabResult(false, "Item not owned: " + purchase);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onConsumeFinished(purchase, result);
            }
        });
    }

    /** There is no billing screen, so no activity result is billing's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        mDisposed = true;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * For tests only: marks sku as paid and unconsumed, as if the player had paid for it.
     * The stand-in itself never marks anything paid.
     */
    public static void markPaid(String sku) {
        synchronized (PAID) {
            if (!PAID.containsKey(sku)) {
                PAID.put(sku, new Purchase(sku));
            }
        }
    }

    /** For tests only: forgets every paid purchase. */
    public static void reset() {
        synchronized (PAID) {
            PAID.clear();
        }
    }

    private void post(final Runnable answer) {
        if (mDisposed) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDisposed) {
                    answer.run();
                }
            }
        });
    }
}
