/*
 * Shows an alert with a title and message, whose OK opens another screen and can close the caller.
 */
package ralmeno.blue_sky.co.jp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * 共通ダイアログ
 */
public class CreateDialog {

    /**
     * タイトルとメッセージを表示し、OKで指定の画面を開く
     * @param activity 呼び出し元
     * @param next OKで開く画面
     * @param finishFlg trueならOKで呼び出し元を閉じる
     */
    public static void daialog2(final Activity activity, final Class<?> next, String title, String message,
            final boolean finishFlg) {
        // Cancel gets a null listener, so it only dismisses the dialog and changes no screen.
        new AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The next screen is started before finish(), so the caller is still alive
                    // when it issues the intent.
                    activity.startActivity(new Intent(activity, next));
                    if (finishFlg) {
                        activity.finish();
                    }
                }
            })
            .setNegativeButton(R.string.cancel, null)
            .show();
    }
}
