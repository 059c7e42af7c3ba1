/*
 * Fetches a notice text for the device language on a worker thread and hands it to the UI side.
 * run() builds the address from the Url tables, reads a 200 response body and publishes the result
 * under a private lock. The caller blocks in threadWait() until run() has ended, then asks
 * isGetFlg(). If that is true, it reads the static getMessage(), which MessageDialogActivity
 * displays.
 */
package jp.co.renravia.infodialog;

import android.content.Context;

import app_config.blue_sky.co.jp.Url;

import java.io.IOException;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 端末の言語のお知らせをサーバーから取得する
 */
public class GetInfomationThread implements Runnable {

    /** 取得したお知らせ(MessageDialogActivityが表示する) */
    private static String message;

    private final Context context;
    private final Object lock = new Object();
    /**
     * Set once run() ends, whether the fetch worked or not, so threadWait() never waits for a
     * result that will not come.
     */
    private boolean endFlg = false;
    private boolean getFlg = false;

    public GetInfomationThread(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Locale locale = context.getResources().getConfiguration().locale;
        String url = Url.MESSAGE[Url.getUrlIndex()] + Url.LOCALE[Url.getLocalIndex(locale)];
        HttpClient client = new DefaultHttpClient();
        String text = null;
        try {
            HttpResponse res = client.execute(new HttpGet(url));
            // Any status other than 200 leaves text null, which counts as no notice.
            if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // Trimming makes a body of only spaces or newlines count as empty.
                text = EntityUtils.toString(res.getEntity(), "UTF-8").trim();
            }
        } catch (IOException e) {
            // 取得できなければお知らせなし
        }
        // Results are written under the same lock that threadWait() and isGetFlg() use, so the
        // waiting thread sees them.
        synchronized (lock) {
            // 空のお知らせは表示しない
            getFlg = text != null && text.length() > 0;
            if (getFlg) {
                // The static message is replaced only on success, so a failed fetch leaves
                // whatever an earlier run stored.
                message = text;
            }
            endFlg = true;
            lock.notifyAll();
        }
    }

    /** 取得が終わるまで待つ */
    public void threadWait() {
        synchronized (lock) {
            // The loop re-checks the flag after each wake-up. If run() has already finished, it
            // returns at once without waiting.
            while (!endFlg) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    // On interrupt it returns early; endFlg may still be false, and isGetFlg()
                    // then reports false.
                    return;
                }
            }
        }
    }

    /** お知らせを取得できたか */
    public boolean isGetFlg() {
        synchronized (lock) {
            return getFlg;
        }
    }

    public static String getMessage() {
        return message;
    }
}
