/*
 * Shows the machines available for the chosen stake and starts a game on the one the player taps.
 * onCreate reads the stake from the intent and starts a SelectMachineThread, which downloads the
 * machine and probability lists and passes them back through the two setters. A second thread
 * waits for that worker and then, on the UI thread, builds one row per machine and shows an error
 * dialog if the worker set the error flag. A tap disables every row, stores the machine's game
 * count in the shared Globals, and passes that machine's data and probabilities to
 * SlotGameActivity, while the back key returns to the stake screen.
 */
package ralmeno.blue_sky.co.jp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bet.ralmeno.blue_sky.co.jp.Bet;

import java.util.ArrayList;

import jp.co.renravia.ad.AdController;

public class SelectMachineActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "SelectMachineActivity";

    private Globals mGlobals;
    private MyPreferences mMyPreferences;

    private int betRange;

    private RelativeLayout mRelativeLayout;

    private TextView coinTextView;

    public AdController mAdController;

    // 子スレッドから設定されるマシンデータと確率データ
    private ArrayList<ArrayList<Integer>> betTypeMachineData, betTypeProbData;

    private int childIndex = 0;

    private LinearLayout oneSlotLineLinearLayout;

    private Bet mBet;

    /**
     * Set by the worker thread when loading fails or returns unusable data, then read and cleared
     * on the UI thread after the wait.
     */
    private boolean notfoundErr = false;
    
    public void setNotfoundErr(boolean in_NotfoundErr) {
        notfoundErr = in_NotfoundErr;
    }
    public boolean isNotfoundErr() {
        return notfoundErr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGlobals = (Globals) getApplication();
        mMyPreferences = new MyPreferences(this);


        //　音楽の音量を調節するボタンで着信音量と分けて調整する
        setVolumeControlStream(AudioManager.STREAM_MUSIC);


        // intent
        Intent getStatusBet = getIntent();
        // Stake chosen in SelectBetActivity; 0 if the extra is missing.
        betRange = getStatusBet.getIntExtra("statusBetRange", 0);

        // Kept so that icon resource names can be built from the stake's bet number.
        mBet = Bet.settingBetType(betRange);

        

        // スレッドでマシンデータを取得
        final SelectMachineThread tsm = new SelectMachineThread(this, betRange);
        // The worker starts before the layout is set; it only writes fields through setters and
        // never touches views.
        Thread thread = new Thread(tsm);
        thread.start();
        
        setContentView(R.layout.selectmachine);


        mAdController = new AdController(getString(R.string.ad_unit_id), this.findViewById(R.id.adMobView), getApplicationContext(), null, null);

        mRelativeLayout = (RelativeLayout)findViewById(R.id.relativeLayout);
        coinTextView = (TextView)findViewById(R.id.CoinTextView);
        
       
        // Only the bare stored number is shown here, without the coin and piece labels used on the
        // other screens.
        coinTextView.setText(String.valueOf(mMyPreferences.getCoin()));

        // A second thread waits for the worker, so the screen is not blocked while the data
        // loads; the lists and the error flag it set are visible there because both sides
        // synchronize on the worker's lock. If the wait is interrupted, the trace is printed and
        // the list is added as it stands.
        new Thread(new Runnable() {
            public void run() {
                waitThread(tsm);
                runOnUiThread(new Runnable() {
                    public void run() {
                        // The worker can finish after the user has left, so no rows are added to
                        // an activity that is finishing.
                        if (isFinishing()) {
                            return;
                        }
                        addMachineList(betTypeMachineData);

                        // エラーメッセージ の表示
                        if (isNotfoundErr()) {
                            netErrDialog(String.format(getString(R.string.Total_Count_Err)));
                            setNotfoundErr(false);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
    
    private void waitThread(SelectMachineThread tsm){
        
        // SelectMachineThreadが終了するまで待つ
        try {
            // Returns once the worker's run has set its done flag; see
            // SelectMachineThread.dataWait.
            tsm.dataWait();                        
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    
    }
    

    @Override
    public void onResume() {
        super.onResume();
        mAdController.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdController.onPause();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdController.onDestroy();
    }


    // サーバーのＸＭＬデータから取得したマシンリストを
    // 加工しViewにAdd する
    // idを割り振らなければタッチを感知させることができない
    private void addMachineList(ArrayList<ArrayList<Integer>> betTypeMachineData) {

        // j is the machine's index in the list and becomes the button id, so onClick can find the
        // machine by index; k starts at 100 and becomes the row id, so each row can be placed
        // below the row before it.
        int j = 0;
        int k = 100;

        for (ArrayList<Integer> machineList : betTypeMachineData) {

            View slotMachineView = getLayoutInflater().inflate(R.layout.machine_data, null);

            // k を Viewのidにセット
            slotMachineView.setId(k);

            // machineNoTextView　に マシンの index + 1 を セット 0 のときに１
            TextView machineNoTextView = (TextView)slotMachineView.findViewById(R.id.machineNoTextView);
            // The shown numbers start at 1: the machine at index 0 is labelled "1".
            machineNoTextView.setText(String.valueOf(j + 1));

            // ボタン を セット bet range 別の表示を追加
            Button machineButton = (Button)slotMachineView.findViewById(R.id.machineButton);

            //現在のパッケージ名を取得後
            //リソースＩＤを取得設定
            machineButton.setBackgroundResource(getResources().getIdentifier("slot_machine_" + mBet.getBetNumber() + "_icon_0", "drawable", getPackageName()));

            // ボタンのidにマシンのインデックスを設定
            machineButton.setId(j);

            // リスナーをボタンに設定
            machineButton.setOnClickListener(this);

            // マシンの ゲームカウント 設定表示
            TextView machineGameCountTextView = (TextView)slotMachineView.findViewById(R.id.machineGameCountTextView);

            // Index 2 of each machine entry is shown as its game count; it is the third value read
            // for the entry, and placeholder entries hold 0 there.
            machineGameCountTextView.setText(Integer.toString(machineList.get(2)));


            // オリジナル View を前の行の下に置いて mRelativeLayoutにaddViewする．
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Row k goes below row k - 1; the first row (id 100) has no view with id 99 to sit
            // below. With three machines the rows get ids 100, 101 and 102 and the buttons get ids
            // 0, 1 and 2.
            params.addRule(RelativeLayout.BELOW, k - 1);
            mRelativeLayout.addView(slotMachineView, params);

            j++;
            k++;
        }
    }

    /**
     *
     * 選択されたボタンのidでマシンデータを取得し、Game画面に渡す
     */
    public void onClick(View arg0) {

        // Walks the layout's children as rows: the child at index 1 of each row, the machine
        // button, is disabled so that a second tap cannot start another game. The tapped button's
        // icon is switched to the "_icon_1" drawable for the stake, for example
        // "slot_machine_100_icon_1" at a 100 stake.
        childIndex = 0;

        while (mRelativeLayout.getChildAt(childIndex) != null) {
            oneSlotLineLinearLayout = (LinearLayout)mRelativeLayout.getChildAt(childIndex);

            // machineButton
            oneSlotLineLinearLayout.getChildAt(1).setEnabled(false);
            arg0.setBackgroundResource(getResources().getIdentifier("slot_machine_" + mBet.getBetNumber() + "_icon_1", "drawable", getPackageName()));
            childIndex++;
        }

        // id を取得しそのIDで機種の設定を読み込む
        ArrayList<Integer> getVal = betTypeMachineData.get(arg0.getId());
        // The button id equals the machine's list index, so the same index selects its probability
        // list; in placeholder data after a failed load, this entry is null.
        ArrayList<Integer> probVal = betTypeProbData.get(arg0.getId());

        // The game count is also stored in the application-wide Globals before the game screen
        // starts.
        mGlobals.setGame_today(getVal.get(2));

        // Game画面へ移るIntent起動
        Intent intent = new Intent(getApplication(), SlotGameActivity.class);
        // Both lists are ArrayLists, which are Serializable, so they travel as serializable
        // extras.
        intent.putExtra("machineInfo", getVal);
        intent.putExtra("probability", probVal);

        startActivity(intent);
        // This screen closes so that the game screen is not stacked on top of it.
        finish();
    }

    /**
     * 
     * マシンデータのリストを設定する
     */
    public void setBetTypeMachineData(ArrayList<ArrayList<Integer>> in_mBetTypeMachineData) {
        betTypeMachineData = in_mBetTypeMachineData;
    }
    public void setBetTypeProbData(ArrayList<ArrayList<Integer>> in_mBetTypeProbData) {
        betTypeProbData = in_mBetTypeProbData;
    }

    
    /**
     *
     * @param msg error new network error alert dialog
     */
    public void netErrDialog(String msg) {
        // The OK button only dismisses the dialog; setCancelable(false) is applied to the shown
        // dialog, so the back key does not close it.
        new AlertDialog.Builder(this).setMessage(msg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).show().setCancelable(false);
    }


    /**
     * | KeyEvent event
     * | onkeyDownToReturnSelectBet -> back to selectBet Activity
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // true only "BACK" button
            case KeyEvent.KEYCODE_BACK:

                // Back opens a new SelectBetActivity and closes this one, because
                // SelectBetActivity finished itself when it opened this screen and is no longer on
                // the back stack.
                Intent i = new Intent(getApplication(), SelectBetActivity.class);
                startActivity(i);
                finish();

                return false;
                //else normal
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
