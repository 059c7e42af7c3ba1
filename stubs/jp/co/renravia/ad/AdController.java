// Stand-in for the developer's banner-ad controller (not served here): shows no ad.
package jp.co.renravia.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class AdController {
    /** The last two arguments are always null in this app and are not used. */
    public AdController(String adUnitId, View adView, Context context, Activity activity, String option) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
