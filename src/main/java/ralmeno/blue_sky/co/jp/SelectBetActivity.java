/*
 * Lets the player pick a stake of 1, 10, 100 or 300 coins, shows the saved coin count, and passes
 * the chosen stake to the machine selection screen as an intent extra before closing itself. A
 * banner ad controller is created in onCreate and is driven through resume, pause and destroy.
 * While the screen is paused a phone call state listener is registered, and it is unregistered in
 * onDestroy.
 */
package ralmeno.blue_sky.co.jp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import bet.ralmeno.blue_sky.co.jp.Bet;

import jp.co.renravia.ad.AdController;

public class SelectBetActivity extends Activity implements View.OnClickListener {

    private ImageButton btnBet1, btnBet10, btnBet100, btnBet300;
    private TextView coin;
    private Bet bet;
    public AdController mAdController;
    public final static int REQUEST_CODE = 1;
    private MyPreferences mMyPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.selectbet);
        mAdController = new AdController(getString(R.string.ad_unit_id), this.findViewById(R.id.adMobView), getApplicationContext(), null,
                null);

        mMyPreferences = new MyPreferences(this.getApplicationContext());
        // The label is the coin resource text, then the stored count, then the piece resource
        // text, joined with no separators; with a stored count of 250 the view shows the coin
        // text, "250" and the piece text.
        String setString = String.format(getString(R.string.coin));
        setString += mMyPreferences.getCoin();
        setString += String.format(getString(R.string.piece));

        coin = (TextView) findViewById(R.id.CoinTextView);
        coin.setText(setString);
        btnBet1 = (ImageButton) findViewById(R.id.SelectBet1);
        btnBet1.setOnClickListener(this);
        btnBet10 = (ImageButton) findViewById(R.id.SelectBet10);
        btnBet10.setOnClickListener(this);
        btnBet100 = (ImageButton) findViewById(R.id.SelectBet100);
        btnBet100.setOnClickListener(this);
        btnBet300 = (ImageButton) findViewById(R.id.SpecialImageButton);
        btnBet300.setOnClickListener(this);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad controller is forwarded each lifecycle step; it is created in onCreate, so these
        // calls depend on onCreate having run first.
        mAdController.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdController.onDestroy();
        // 通話状態の監視を終了
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(mListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void onClick(View arg0) {
        // Each button maps to its stake through Bet.settingBetType, and the number read back from
        // that Bet is sent as "statusBetRange", which SelectMachineActivity reads with a default
        // of 0; only the 300 button also sets "special" to true. finish() takes this screen off
        // the stack, and the machine screen's back key opens a new one instead.
        Intent intentBet = new Intent(getApplication(), SelectMachineActivity.class);
        if (arg0 == btnBet1) {
            bet = Bet.settingBetType(1);
        } else if (arg0 == btnBet10) {
            bet = Bet.settingBetType(10);
        } else if (arg0 == btnBet100) {
            bet = Bet.settingBetType(100);
        } else if (arg0 == btnBet300) {
            bet = Bet.settingBetType(300);
            intentBet.putExtra("special", true);
        }
        intentBet.putExtra("statusBetRange", bet.getBetNumber());
        startActivity(intentBet);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        mAdController.onPause();

        // Call state listening begins on every pause and is turned off with LISTEN_NONE only in
        // onDestroy, so the listener stays registered while the activity is in the background.
        telFlg = false;
        // TelephonyManager オブジェクトを取得
        TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

        // 通話状態の監視を開始
        tm.listen(mListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Set to true by the listener when the phone starts ringing, and cleared on each pause.
     */
    boolean telFlg = false;
    /**
     * Reacts only to CALL_STATE_RINGING; every other state goes to the default branch and changes
     * nothing.
     */
    PhoneStateListener mListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    telFlg = true;
                    if (!telFlg) {
                        btnBet1 = null;
                        btnBet10 = null;
                        btnBet100 = null;
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
