/*
 * Builds store and share links and opens each one in whatever app handles it. review() appends the
 * app's own package name to the market link. Each share method URL-encodes the caller's text and
 * appends it to a fixed share address. All of them go through open(), which fires a VIEW intent
 * from the given activity.
 */
package jp.co.renravia.commonlib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * ストアの評価ページと各SNSのシェアページを開く
 */
public class Sns {

    /**
     * The package id is appended raw, because a package name has no characters that need encoding.
     */
    private static final String MARKET_URL = "market://details?id=";
    private static final String FACEBOOK_URL = "https://www.facebook.com/sharer/sharer.php?quote=";
    private static final String TWITTER_URL = "https://twitter.com/intent/tweet?text=";
    /**
     * LINE takes the encoded text straight after the "?", with no parameter name, unlike the other
     * three links.
     */
    private static final String LINE_URL = "https://line.me/R/msg/text/?";
    private static final String WEIBO_URL = "https://service.weibo.com/share/share.php?title=";

    /** アプリのストアページを開く */
    public static void review(Activity activity) {
        open(activity, MARKET_URL + activity.getPackageName());
    }

    public static void button_facebook(Activity activity, String text) {
        open(activity, FACEBOOK_URL + encode(text));
    }

    public static void button_twitter(Activity activity, String text) {
        open(activity, TWITTER_URL + encode(text));
    }

    public static void button_line(Activity activity, String text) {
        open(activity, LINE_URL + encode(text));
    }

    public static void button_sinaWeibo(Activity activity, String text) {
        open(activity, WEIBO_URL + encode(text));
    }

    /**
     * Only a VIEW intent with the link as data is built, so the system chooses the browser, store
     * or app that handles the scheme.
     */
    private static void open(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * URLEncoder does form encoding, so "a b&c" becomes "a+b%26c". UTF-8 is always supported, so
     * the checked exception is rethrown as unchecked only to satisfy the compiler.
     */
    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
