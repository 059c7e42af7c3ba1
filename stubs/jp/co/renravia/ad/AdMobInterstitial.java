// Stand-in for the developer's interstitial-ad helper (not served here): shows no ad.
package jp.co.renravia.ad;

import android.app.Activity;

public class AdMobInterstitial {
    public AdMobInterstitial(Activity activity, String adUnitId) {
    }
}
