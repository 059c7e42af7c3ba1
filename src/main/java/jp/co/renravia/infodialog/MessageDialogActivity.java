/*
 * Shows the notice last stored by GetInfomationThread in a dialog-styled screen. The OK button
 * closes it.
 */
package jp.co.renravia.infodialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * GetInfomationThreadが取得したお知らせを表示し、OKで閉じる
 */
public class MessageDialogActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jp_co_renravia_infomationdialog_message_dialog);
        // The text is read from GetInfomationThread's static field, so the fetch must have
        // succeeded before this screen starts.
        setTitle(R.string.jp_co_renravia_infomationdialog_info);
        ((TextView) findViewById(android.R.id.message)).setText(GetInfomationThread.getMessage());
    }

    /** OKボタン */
    public void okButtonOnClick(View v) {
        finish();
    }
}
