/*
 * Runs one slot-machine session. onCreate reads the machine id, coin rate and per-symbol
 * percentages from the launching Intent and turns the percentages into lottery thresholds. A bet
 * press stores the wager in Globals. A spin press draws a lottery result, deducts the wager and
 * starts a ReelThread. Stop presses record where each reel stood, and winningCheck scores the
 * visible symbols along the lines the wager opens. reelState, reelWait and lotsState are plain
 * fields exposed through getters and setters, and a background refresh thread also reads
 * reelState. onResume starts the point and refresh threads; onPause stops them and posts the
 * session to a ranking URL.
 */
package ralmeno.blue_sky.co.jp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ToggleButton;

import app_config.blue_sky.co.jp.Url;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import jp.co.renravia.ad.AdController;
import jp.co.renravia.ad.AdMobInterstitial;
import jp.co.renravia.commonlib.SkyLib;

import org.apache.http.Header;

/**
 * スロットゲームメイン画面
 */
public class SlotGameActivity extends BaseGameActivity {
		
	// ---------------------------------------------------------------------------------
	// 定数・変数
	// ---------------------------------------------------------------------------------

	/** デバッグ用タグ */
	public final String TAG = "SlotGameActivity";

	/** リール回転状態(止まっている)*/
	public static final int REEL_STOP		= 0;
	/** 左リール*/
	public static final int REEL_LEFT 		= 0;
	/** 中央リール*/
	public static final int REEL_CENTER 	= 1;
	/** 右リール*/
	public static final int REEL_RIGHT 		= 2;
	/** リール回転状態(すべて回転中)*/
	public static final int REEL_ALLSPIN 	= 7;

	/** リール内の位置(上)*/
	public static final int REELX_UP 		= 0;
	/** リール内の位置(中央)*/
	public static final int REELX_CENTER 	= 1;
	/** リール内の位置(下)*/
	public static final int REELX_LOW 		= 2;

	/** 回転するリールの中央のY座標*/
	private float[] reelPositionY = {0, 0, 0};

	/** プリファレンス */
	private MyPreferences mMyPreferences;

	/** グローバル変数格納クラスを取得*/
	public Globals getmGlobals() { return mGlobals; }
	/**
	 * mGlobals is the Application object cast in onCreate, so the bet total, payout and counters
	 * stored in it outlive this activity.
	 */
	public void setmGlobals(Globals mGlobals) { this.mGlobals = mGlobals; }

	/** グローバル変数格納クラス*/
	private Globals mGlobals;

	/** OSバージョン*/
	private String osVersion;

	/** プロダクト名*/
	private String productName;

	/** 機種情報*/
	private ArrayList<Integer> machine_info = null;

	/** ゲーム終了フラグ*/
	private boolean gameFinishFlg = false;

	/** バイブレーションフラグ*/
	public boolean VIBRATOR_FLG = true;

	/** サウンドフラグ*/
	public boolean SOUND_FLG = true;
	
	/** 点滅フラグ*/
	public boolean FLASH_FLG = false;
	
	/** ベット数*/
	private int bet;

	/** 画像フレーム*/
	private FrameLayout mFrameLayout;

	/** ベットマックスボタン画像*/
	private ImageView betMaxImageView;

	/** ベットボタン画像*/
	private ImageView betImageView;

	/** オートスピントグルボタン */
	private ToggleButton mAutoSpinToggleButton;

	/** スロットリールView*/
	private SlotReelSurfaceView slotReelSurfaceView;

	/** リール描画用SurfaceView*/
	public SurfaceView surfaceView1;

	/** バイブレーションボタン画像*/
	private ImageView[] vibrationImageView;

	/** 音量ボタン画像*/
	private ImageView[] volumeImageView;

	/** 広告コントローラ*/
	public AdController mAdController;

	/** リールボタン押下時の位置*/
	private int pressedReelLocation[] = new int[3];

	/** リール回転状態 ex)全回転=0x7 全停止=0x0 */
	private int reelState;

	/** リール無効化状態*/
	private int reelSlipState;

	/** 抽選結果*/
	private int lotteryResults;

	/** スピンボタン画像*/
	private ImageView spinImageView;

	/** ポイントを比較するスレッド動作ループ　true : 動作中*/
	private volatile boolean threadRoop;

	/** レートを保持するための変数*/
	private int rate;

	/** 当選ライン(ビット管理)*/
	private int winnerLine;

	/** 通常時の抽選確率の閾値*/
	private int[] mNormalProbability = new int[9];

	/** ボーナス時の抽選確率の閾値*/
	private int[] mBBProbability = new int[3];

	/** ボーナス中の払い出し合計*/
	private int bbTotalPayout;

	/** ボーナス中の抽選回数*/
	private int noticeCount;

	/** リール回転開始時刻*/
	private long reelRotationStartTime = 0;

	/** リール待ち状態*/
	private boolean reelWait = false;

	/**
	 * The probability thresholds are built before any spin can happen. Views are looked up only
	 * after the inflated layout has been added to the frame, so findViewById can reach them. If
	 * the machineInfo extra is absent, getIntegerArrayListExtra returns null and the first get on
	 * it fails.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		osVersion = Build.VERSION.RELEASE;
		productName = Build.PRODUCT;
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		mGlobals = (Globals) getApplication();
		mMyPreferences = new MyPreferences(this);

		// 機種情報と確率を受け取る
		Intent intent = getIntent();
		// Index 0 is the machine id and index 1 the coin rate, which is the step for every bet:
		// one, two or three times rate.
		machine_info = intent.getIntegerArrayListExtra("machineInfo");
		ArrayList<Integer> prob_info = intent.getIntegerArrayListExtra("probability");
		// A null list, when the extra is absent, produces the fixed table described in
		// mSlotGameCreatePattern.
		mSlotGameCreatePattern(prob_info);

		seClass = new SoundEffect(this);
		mGlobals.mMachineData.setSelectmachineId(machine_info.get(0));
		rate = machine_info.get(1);
		// Bet total and last payout start at zero, so spin has nothing to wager until a bet button
		// is pressed.
		mGlobals.setBet_total(0);
		mGlobals.setWinner_paid(0);

		machineImageView = (ImageView) findViewById(R.id.MachineImage01);

		// リールViewの上にレイアウトを重ねる
		mFrameLayout = new FrameLayout(this);
		// The frame is the content view. The reel surface is added first and the inflated layout
		// second, so the buttons draw on top of the reels.
		setContentView(mFrameLayout);
		slotReelSurfaceView = new SlotReelSurfaceView(this, surfaceView1);
		mFrameLayout.addView(slotReelSurfaceView);
		LayoutInflater inflater = LayoutInflater.from(this);
		mFrameLayout.addView(inflater.inflate(R.layout.slot_game, null));

		mAdController = new AdController(getString(R.string.ad_unit_id), findViewById(R.id.adMobView), getApplicationContext(), null, null);

		// In each pair, index 0 is the image shown while the setting is off and index 1 while it
		// is on; see switchImage.
		vibrationImageView = new ImageView[2];
		vibrationImageView[0] = (ImageView) findViewById(R.id.vibration0ImageView);
		vibrationImageView[1] = (ImageView) findViewById(R.id.vibration1ImageView);
		volumeImageView = new ImageView[2];
		volumeImageView[0] = (ImageView) findViewById(R.id.volume0ImageView);
		volumeImageView[1] = (ImageView) findViewById(R.id.volume1ImageView);
		betImageView = (ImageView) findViewById(R.id.betImageView);
		betMaxImageView = (ImageView) findViewById(R.id.betMaxImageView);
		spinImageView = (ImageView) findViewById(R.id.spinImageView);
		// Spin stays disabled until pushBetButtonAfter enables it.
		spinImageView.setEnabled(false);

		mAutoSpinToggleButton = (ToggleButton) findViewById(R.id.autoSpinToggleButton);
		// Every change of checked state goes through autoSpinToggleButtonPush, including changes
		// made in code by setChecked.
		mAutoSpinToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				autoSpinToggleButtonPush(buttonView, isChecked);
			}
		});
	}

	/** バイブレーション切替ボタン*/
	public void pushVibrationImageView(View v) {
		// The flag is flipped before vibrating, so the 100 ms buzz happens only when vibration has
		// just been turned on, because vibrator checks the flag.
		switchImage(vibrationImageView, VIBRATOR_FLG = !VIBRATOR_FLG);
		vibrator(100);
	}
	
	public void pushVolumeImageView(View v) {
		switchImage(volumeImageView, SOUND_FLG = !SOUND_FLG);
		seClass.playMusic(R.raw.se_02);
	}
	
	public void pushRuleImageView(View v) {
		// Opens the rules page in whichever app handles a view Intent for this URI.
		Uri uri = Uri.parse("http://www.app-maker.example/modules/ralmeno/index.php?content_id=2");
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(i);
	}

	/**
	 * This is the shared gate for both bet buttons. It refuses when the player holds fewer coins
	 * than one rate, or when auto spin is on with no spins left. In auto mode it unticks the
	 * toggle on the UI thread, and the toggle's listener then clears autoSpin and re-enables the
	 * bet buttons; otherwise it opens the shop dialog. On success the last payout is cleared, and
	 * bet is reloaded from the stored total so that repeated presses build on it.
	 */
	private boolean pushBetButtonBefore() {
		// ベット(押す前)
		if(rate > mMyPreferences.getCoin()
				|| (autoSpin && mMyPreferences.getAutoSpinCount() <= 0)) {
			if(autoSpin) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mAutoSpinToggleButton.setChecked(false);						
					}
				});
			} else {
				CreateDialog.daialog2(this, ShopActivity.class, getString(R.string.enough_Coin_Title), getString(R.string.enough_Coin_Message), false);
			}
			return false;
		}
		mGlobals.setWinner_paid(0);
		bet = mGlobals.getBet_total();
		slotReelSurfaceView.setWinnerAnimationFlg(0);
		
		return true;
	}

	//　自動回転フラグ
	private boolean autoSpin = false;

	// オートスピン初期回数
	public static final int AUTOSPIN_INIT = 30;

	// 消費コイン数
	public static final int AUTOSPIN_PRICE = 30;

	// オートスピントグルボタン押下時の処理
	private void autoSpinToggleButtonPush(final CompoundButton buttonView, boolean isChecked) {

		// Unticking simply leaves auto mode and re-enables betting.
		if (!isChecked) {
			autoSpin = isChecked;
			buttonView.setChecked(isChecked);
			betButtonEnabled();
			return;
		}
		
		// Ticking with spins already bought starts at once: if the reels are stopped, it bets the
		// maximum and spins.
		if (!autoSpin && mMyPreferences.getAutoSpinCount() > 0) {
			autoSpin = isChecked;
			buttonView.setChecked(isChecked);
			if(reelState == REEL_STOP) {
				pushBetMaxImageView(null);
				pushSpinImageView(null);
			}
			return;
		}

		// With no spins left, this asks the player to buy a batch. The dialog cannot be dismissed
		// without choosing yes or no.
		new AlertDialog.Builder(this)
			.setTitle(String.format(getString(R.string.autospin_title)))
			.setMessage(String.format(getString(R.string.autospin_body)))
			.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					// Coins must exceed AUTOSPIN_PRICE, so at price 30 a player needs 31 or more.
					// The price is deducted and the stored spin count is set to AUTOSPIN_PRICE.
					if (mMyPreferences.getCoin() > AUTOSPIN_PRICE) {
						mMyPreferences.putCoin(mMyPreferences.getCoin() - AUTOSPIN_PRICE);
						mMyPreferences.putAutoSpinCount(AUTOSPIN_PRICE);
						autoSpin = true;
						buttonView.setChecked(true);
						if(reelState == REEL_STOP) {
							pushBetMaxImageView(null);
							pushSpinImageView(null);
						}
					} else {
						buttonView.setChecked(false);
						CreateDialog.daialog2(SlotGameActivity.this, ShopActivity.class, getString(R.string.enough_Coin_Title), getString(R.string.enough_Coin_Message), false);
					}
					return;
				}
				
			})
			.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					// Choosing no leaves auto mode and lets the player bet by hand again.
					autoSpin = false;
					buttonView.setChecked(false);
					betButtonEnabled();
					return;
				}
			})
			.setCancelable(false).show();
		
	}
	
	/**
	 * Cycles the wager one rate at a time, and wraps back to one rate after three rates or when
	 * the next step would exceed the coins. At rate 10 with 100 coins, presses give 10, 20, 30,
	 * 10. With 25 coins and bet 20, the next press gives 10.
	 */
	public void pushBetImageView(View v) {
		// ベットボタン
		if(reelState == REEL_STOP || !reelWait) {
		    if ( pushBetButtonBefore() == false ) {
				return;
			}
			if( bet == (rate * 3) || (bet + rate) > mMyPreferences.getCoin() ) {
				bet = rate;
			} else {
				bet += rate;
			}		
			seClass.playMusic(R.raw.bet1);
			pushBetButtonAfter();
		}
	}

	/**
	 * Bets the largest of three, two or one times rate that the coins cover. pushBetButtonBefore
	 * has already checked that one rate is affordable, so one branch always applies. At rate 10
	 * with 25 coins, the bet is 20.
	 */
	public void pushBetMaxImageView(View v) {
		// ベットマックスボタン
		if(reelState == REEL_STOP || !reelWait) {
		    if ( pushBetButtonBefore() == false ) {
				return;
			}
		    if ( (rate * 3) <= mMyPreferences.getCoin() ) {
				bet = rate * 3;
			} else if ( (rate * 2) <= mMyPreferences.getCoin() ) {
				bet = rate * 2;
			} else if ( (rate * 1) <= mMyPreferences.getCoin() ) {
				bet = rate * 1;
			}
			seClass.playMusic(R.raw.bet3);
			pushBetButtonAfter();
		}
	}

	/**
	 * Publishes the chosen bet to Globals, where pushSpinImageView and winningCheck read it. Spin
	 * is enabled through runOnUiThread, so the view change runs on the UI thread whichever thread
	 * calls this.
	 */
	private void pushBetButtonAfter() {
		// ベット(押した後)
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				spinImageView.setEnabled(true);
			}
		});

		mGlobals.setBet_total(bet);	
		FLASH_FLG = false;
	}
	
	/**
	 * Starts one game. Nothing happens while the reels spin with reelWait set, or when no bet is
	 * stored. In auto mode one stored spin is consumed first, and a count of zero stops here.
	 */
	public void pushSpinImageView(View v) {
		// スピンボタン
		if(reelState != REEL_STOP && reelWait) {
			return;
		}
		
		if (mGlobals.getBet_total() == 0) return;
		
		if(autoSpin) {	
			int mAutoSpinCount = mMyPreferences.getAutoSpinCount();
			if (mAutoSpinCount <= 0) return;
			mMyPreferences.putAutoSpinCount(--mAutoSpinCount);
		}

		// 当選ラインの初期化
		winnerLine = 0;

		// The value 7 sets bits 0 to 2, one per reel (1 << REEL_LEFT, REEL_CENTER, REEL_RIGHT),
		// marking all three as spinning; pushReelStopButton tests these bits.
		reelState = REEL_ALLSPIN;

		// スピン中はボタンの押下不可
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
		betImageView.setEnabled(false);
		betMaxImageView.setEnabled(false);
					    spinImageView.setEnabled(false);
					}
				});

		// スロットリール回転
		lotteryResults = lottery();
		
		// The lottery result is drawn and stored before the thread starts, so it is already in
		// lotteryResults when the thread runs.
		rThread = new ReelThread(this);
		rThread.start();
		
		// ２重取りのためにここでコインをマイナス⇒勝利時にコイン＋する
		mMyPreferences.putCoin(mMyPreferences.getCoin() - mGlobals.getBet_total());
		
		slotReelSurfaceView.setWinnerAnimationFlg(0);
	}
	
	// リール描画高さ
	public static final float reelDrawHeight = 89;
	/**
	 * One draw height per reel, all equal to reelDrawHeight.
	 */
	public static final float[] reelDrawHeightArray = {reelDrawHeight,reelDrawHeight,reelDrawHeight};
	
	//　リールの停止処理
	public boolean pushReelStopButton(int reelPosition) {
		
		// Handles a stop press for reel 0, 1 or 2. Example for the centre reel: tmp is 1 << 1 = 2,
		// and with reelState 7, 7 & 2 == 2. Bit 2 is then set in reelSlipState, the symbol index
		// under the reel's current Y is saved, and true is returned. A reel whose bit is clear, or
		// any press during reelWait, returns false and changes nothing.
		boolean result = false;
		
		// リール待ち状態の場合ボタン押下不可
		if(reelWait) {
			return result;
		}
		
		// スピンしていないときは、押下しても無視
		int tmp = 1 << reelPosition;
		if ((reelState & tmp) == tmp ) {
			reelSlipState |= tmp;
			pressedReelLocation[reelPosition] = calcNowPatternNo(reelPositionY[reelPosition]);	

			result = true;
		}
		return result;
	}

	/**
	 * ボタン画像切り替え
	 */
	private void switchImage(ImageView[] imageView, boolean b) {
		// When b is true, image 1 is shown and image 0 hidden; when b is false, the reverse.
		if(b) {
			imageView[0].setVisibility(View.GONE);
			imageView[1].setVisibility(View.VISIBLE);
		} else {
			imageView[0].setVisibility(View.VISIBLE);
			imageView[1].setVisibility(View.GONE);
		}
	}
	
	//--------------------------------------------------------------------------
	// Androidライフサイクルメソッド
	//--------------------------------------------------------------------------

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
	@Override
	public void onStart() {
		super.onStart();
		Log.d(TAG, "onStart");

	}
	@Override
	public void onStop() {
		super.onStop();
		Log.d(TAG, "onStop");

		// ポイントスレッド終了
		pointThread.setThreadRoop(false);
		// Stops the point thread loop and the refresh loop, as onPause also does.
		threadRoop = false;
	}
	@Override
	public void onRestart() {
		super.onRestart();
		// Resumes the reel thread loop ended in onPause, if a spin has created one.
		if(rThread != null) {
			rThread.restartLoop();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "onResume");
		mAdController.onResume();
		// Clears the finish flag set by onPause, since the game is live again.
		gameFinishFlg = false;
		FLASH_FLG = false;
		onPauseSoundOff = false;

		// ポイントスレッド設定＆開始
		pointThread = new PointThread(mMyPreferences);
		pointThread.setThreadRoop(true);
		pointThread.start();
		threadRoop = true;
		
		Thread refreshThread = new Thread(new Runnable() {
			public void run() {
				// Once a second, while threadRoop stays true, this clears the point thread's check
				// flag, but only while every reel is stopped. threadRoop is volatile, so a false
				// written by onPause or onStop ends the loop within about a second.
				while (threadRoop) {
					// ポイント更新（ポイントはReelThreadでも更新）
					if (reelState == REEL_STOP) {
						if (pointThread.getCheckFlag()) {
							pointThread.putCheckFlag(false);
						}
					}
					try {
						Thread.sleep(1000);
					} catch(InterruptedException e) {
						e.printStackTrace();
					}				}
			}
		});
    	
		refreshThread.start();
		
        // Restarts the reel surface drawing loop ended in onPause and shows it again.
        slotReelSurfaceView.restartLoop();
        slotReelSurfaceView.setVisibility(SlotReelSurfaceView.VISIBLE);
	}
	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause");
		mAdController.onPause();
		// Unticking the toggle runs its listener, which ends auto spin before the reels are
		// halted.
		mAutoSpinToggleButton.setChecked(false);
		if (rThread != null)
			rThread.endLoop();
        slotReelSurfaceView.endLoop();
        slotReelSurfaceView.setVisibility(SurfaceView.INVISIBLE);
        // Reels are marked stopped, so a bet or spin press on return is judged against an idle
        // machine.
        reelState = REEL_STOP;

		gameFinishFlg = true;
		Log.d(TAG, "1 : sqldbClass.close()");
		
		// ポイントを更新するスレッドを停止
		if(pointThread != null) {
			pointThread.setThreadRoop(false);
			Log.d(TAG, "ポイントスレッド停止");
		}
		threadRoop = false;

		// Posts the player name, coins, machine id and today's game count to the ranking URL
		// chosen by Url.getUrlIndex(). The request is asynchronous, and both outcomes are only
		// logged.
		String url = Url.RANKING[Url.getUrlIndex()];
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("name", mGlobals.getName());
		params.put("coin", mMyPreferences.getCoin());
		params.put("machine", mGlobals.mMachineData.getSelectmachineId());
  	params.put("game", mGlobals.getGame_today());//ゲームカウント送信
		client.post(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Log.d(TAG, "台情報送信エラー");
			}
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Log.d(TAG, "台情報送信");
			}
		});

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");
		
        mAdController.onDestroy();
    	// Waits for the reel thread to finish before dropping it. An interrupt only prints the
    	// stack trace, and the reference is cleared either way.
    	try {
			if(rThread != null) {
				rThread.join();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		rThread = null;
		
    	// The time of leaving is stored in preferences as epoch milliseconds.
    	long time = System.currentTimeMillis();
		mMyPreferences.putTime(time);
		
	}
	
	/**
	 * Constructing AdMobInterstitial is the whole call; no reference to it is kept.
	 */
	public void interstitialShow() {
        // Create an interstitial.
        new AdMobInterstitial(this,getString(R.string.ad_unit_id_interstitial));
	}
	
	//--------------------------------------------------------------------------
	// ユーザ定義メソッド
	//--------------------------------------------------------------------------	
	/** 終了確認ダイアログ */
	private void slotFinishDialog(Context context){

		// Confirms leaving the game. Yes shows an interstitial, opens SelectBetActivity and
		// finishes this activity; no only closes the dialog.
		new AlertDialog.Builder(context)
			.setMessage(String.format(getString(R.string.quit)))
			.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					interstitialShow();
					Intent i = new Intent(getApplication(),SelectBetActivity.class);
					startActivity(i);
					finish();
				}
			})
			.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
				}
			})
			.setCancelable(false).show();
	}

	/** 戻るキー処理(再定義) */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For back, the confirmation dialog opens and super.onKeyDown is not called, so default
		// back handling is not started here.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			slotFinishDialog(this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * ソフトキーボード非表示
	 */
	public void hideKeyboard(View clickId) {
		// Hides the soft keyboard for the window that holds the given view.
		InputMethodManager input = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		input.hideSoftInputFromWindow(clickId.getWindowToken(),0); 
	}
	
	// バイブレータ
	public void vibrator(int time){
		// Does nothing when vibration is switched off. Otherwise the time is passed on as it is,
		// including the 0 ms that winAnimationDataSet uses for small wins.
		if(VIBRATOR_FLG) {
			Vibrator vibrator = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(time);
		}
	}
	
	// ルーレット回したか(前回から24時間経過していればtrue)
	public boolean checkRouletteTime() {
		// 86400000 ms is 24 hours. If the last roulette time was 25 hours ago this returns true;
		// at 23 hours it returns false.
		if( (System.currentTimeMillis() - mMyPreferences.getRouletteTime()) > 86400000L ) return true;	
		return false;
	}

	// 獲得コイン計算用配列
	public static final int[] competition = {
		0, // はずれ
		1, // リプレイ
		2, // チェリー１
		3, // チェリー３
		4, // ベル
		5, // すいか
		20, // KING
		30,	// 青7
		40	// 赤7
	};
	
	// 抽選結果結果把握
	public int createCompetitionData(int lCompetition) {
		
		// はずれ以外
		if(lCompetition >= 1) {
			// Any non-zero payout counts as a win. Payouts of at least
			// competition[PROBABILITY_KING], which is 20, pick win level 1, and smaller ones pick
			// level 0. For example, 5 gives level 0 and 40 gives level 1.
			int winNo = (lCompetition >= competition[PROBABILITY_KING]) ? 1 : 0;
			winAnimationDataSet(winNo);

			// The win animation starts on the UI thread, and the Handler created there posts a
			// reset of the animation flag 5000 ms later.
			runOnUiThread(new Runnable() {
				@Override
                public void run() {
                	slotReelSurfaceView.winnerAnimationStart();
	                Handler handler = new Handler();
	                handler.postDelayed(new Runnable() {
	                    @Override
	                    public void run() {
	                    	slotReelSurfaceView.setWinnerAnimationFlg(0);
	                    }
	                }, 5000);
	                
                }
	        });
			
		}
		return lCompetition;
	}
	
    /**
     * Level 0 vibrates 0 ms, plays raw resource win_0 and sets animation flag 1. Level 1 vibrates
     * 1000 ms, plays win_1 and sets flag 2. The sound is found by name through getIdentifier, so
     * the raw resource names must match that pattern.
     */
    private void winAnimationDataSet(int winNo) {
      int vibratorTime = winNo * 1000;
      vibrator(vibratorTime);
      //BGM操作
      seClass.playMusic(getResources().getIdentifier("win_" + winNo, "raw", getPackageName()));
      //画像差し替え
      slotReelSurfaceView.setWinnerAnimationFlg(winNo + 1);
    }
    
    // 抽選結果格納データ
	public static final String[] RESULT_STRING = {
		"はずれ",  // 0
		"リプレイ",  // 1
		"チェリー１", // 2
		"チェリー３", // 3
		"ベル", 	 // 4
		"スイカ",  // 5
		"KING",  // 6
		"青７",  // 7
		"赤７"	 // 8
	};

	//　当たった時にプレイヤーの入手コインなどを合わせる
	public void setPlayerDatas(int lCompetition) {
		// lCompetition is a payout multiplier applied to the bet: a bet of 30 with multiplier 5
		// pays 150 coins. The bet was already deducted at spin, so the gross payout is added here.
		// The stored bet is then cleared, so the next game needs a new bet.
		mGlobals.setWinner_paid(mGlobals.getBet_total() * lCompetition);
		mMyPreferences.putCoin(mMyPreferences.getCoin() + mGlobals.getWinner_paid());
		mGlobals.setBet_total(0);
	
		// 回数カウンター
		if(lCompetition >= competition[PROBABILITY_KING]) {
			// A payout of 20 or more restarts today's game counter at 0; any other result adds one
			// to it.
			game_cnt = 0;		
		} else {
			game_cnt = mGlobals.getGame_today() + 1;
		}
		mGlobals.setGame_today(game_cnt);
	        
	    //コインMAX値更新が成功したらランキングに登録
	    if(mGlobals.getCoin_past() < mMyPreferences.getCoin()) {
                // Only a new personal high is stored and submitted to the leaderboard. After that,
                // the player's score and rank are reloaded.
                mGlobals.setCoin_past(mMyPreferences.getCoin());
		        
                Games.Leaderboards.submitScore(getApiClient(),
                		getString(R.string.leaderboard_ranking),
                		mMyPreferences.getCoin());

            //最新のスコアを取得
    		getLeaderboardScore();
	    }
	}

	// リーダーボードからスコアをとってくる
	private void getLeaderboardScore() {
		// Loads the player's leaderboard score and rank asynchronously. With no score, coin_past
		// stays 0 and rank stays Integer.MAX_VALUE. The leaderboard value replaces the stored high
		// only when it exceeds the current coins, while the rank is always written.
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(
			getApiClient(), getString(R.string.leaderboard_ranking), 0, 0)
	    	.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
				@Override
				public void onResult(Leaderboards.LoadPlayerScoreResult mLoadPlayerScoreResult) {

			        LeaderboardScore mLeaderboardScore;
			        int coin_past = 0;
			        int rank = Integer.MAX_VALUE;
			        
		        	mLeaderboardScore = mLoadPlayerScoreResult.getScore();
			    	if(mLeaderboardScore != null) {
						// リーダーボード_マイコイン
			    		coin_past = (int) mLeaderboardScore.getRawScore();
						// リーダーボード_マイランキング
			    		rank = (int) mLeaderboardScore.getRank();
			    	}
			    	
			    	// コインMAX値更新
					if(mMyPreferences.getCoin() < coin_past) {
						mGlobals.setCoin_past(coin_past);
					}
			    	mGlobals.setMy_ranking(rank);

					return;
		        }
	      });
	}

    //--------------------------------------------------------------------------
    // ゲームサービス関連
    //--------------------------------------------------------------------------	

	/** Called when the activity fails to connect to the Play Games. */
	@Override
	public void onSignInFailed() {
		// Without a Play Games connection, the game screen closes.
		finish();
	}

	/** Called when the activity successfully connects to Google Play Games. */
	@Override
	public void onSignInSucceeded() {
		// Each successful sign-in refreshes the stored high score and rank.
		getLeaderboardScore();
	}

	//--------------------------------------------------------------------------
	// 変数宣言
	//--------------------------------------------------------------------------

	/** 回転スレッド */
	public ReelThread rThread;
	
	/** ポイントスレッド */
	private PointThread pointThread;

	/** アニメーター */
	private AnimationDrawable frameAnimation;

	/** 機種画像 */
	private ImageView machineImageView;
	
	/** 抽選モード */
	public static final int NORMAL 			= 0;
	/**
	 * RB has no case in lottery, so in that state every draw returns 0, a blank.
	 */
	public static final int RB 				= 2;
	public static final int BBWinning 		= 3;
	public static final int BBConfirm 		= 4;
	
	/** SE Class */
	public SoundEffect seClass;
	
	/** ライン定義 */
	public static final int LINE_CENTER = 0;
	/**
	 * Line numbers index LINE_DATA and also give the winnerLine bit: line n sets bit 1 << n.
	 */
	public static final int LINE_UPPER = 1;
	public static final int LINE_LOWER = 2;
	public static final int LINE_DOWNWARD = 3;
	public static final int LINE_UPWARD = 4;
	/**
	 * Each array gives, for reels 0 to 2, which row the line passes through: 0 up, 1 centre, 2
	 * low.
	 */
	public static final int[] LINE_CENTER_DATA = { 1, 1, 1};
	public static final int[] LINE_UPPER_DATA = { 0, 0, 0};
	public static final int[] LINE_LOWER_DATA = { 2, 2, 2};
	public static final int[] LINE_UPWARD_DATA = { 2, 1, 0};
	public static final int[] LINE_DOWNWARD_DATA = { 0, 1, 2};

	/**
	 * The order must follow the LINE_* numbers: index 3 is {0,1,2} and index 4 is {2,1,0}.
	 */
	public static final int[][] LINE_DATA = {
						LINE_CENTER_DATA,
						LINE_UPPER_DATA,
						LINE_LOWER_DATA,
						LINE_DOWNWARD_DATA,
						LINE_UPWARD_DATA
				};
	
	/** リール制御定義 */
	// リールパターン表
	
	public static final int REEL_PATTERN[][] =
		{
			{2,0,3,2,1,1,0,3,2,1,5,0,3,2,0,3,4,6,6,0,3},
			{3,5,3,2,0,3,2,0,3,1,1,1,0,3,1,0,3,6,4,1,0},
			{1,3,0,1,1,1,3,0,2,5,3,0,2,1,3,0,6,6,4,3,0}
		};

	// 抽選用種
	public static final int PROBABILITY = 0xFFFF;
	
	// 抽選用
	public static final int PROBABILITY_BLANK = 0;
	/**
	 * Each value indexes competition and RESULT_STRING, and lottery returns one of these.
	 */
	public static final int PROBABILITY_REPLAY = 1;
	public static final int PROBABILITY_CHERRY1 = 2;
	public static final int PROBABILITY_CHERRY3 = 3;
	public static final int PROBABILITY_BELL = 4;
	public static final int PROBABILITY_WATERMELON = 5;
	public static final int PROBABILITY_KING = 6;
	public static final int PROBABILITY_7BLUE = 7;
	public static final int PROBABILITY_7RED = 8;
	
	// 抽選種
	private int lot;
	
	//　現在のスロット状態
	private int lotsState;

	/** 一時停止時サウンド停止フラグ*/
	public static volatile boolean onPauseSoundOff = false;
	
	// ゲーム回数
    private int game_cnt;
    
    /**
     * リール位置から現在のパターン番号を算出
     */
    public int calcNowPatternNo(float reelPositionY) {
        // The row index is ceil((y + 1) / REEL_PATTERN_HEIGHT) - 1. With height H, any y from 0 to
        // H - 1 gives 0, and y = H gives 1. The cap at 20 keeps the index inside each REEL_PATTERN
        // row, which holds 21 symbols.
        int result =  (int)Math.ceil((reelPositionY + 1) / SlotReelSurfaceView.REEL_PATTERN_HEIGHT) - 1;
        if(result > 20) result = 20;
        return result;
    }
    
    /**
     * x picks the row. REELX_CENTER uses the computed index, REELX_LOW the previous index and
     * REELX_UP the next, wrapping between 0 and 20 both ways; for example, centre 0 with REELX_LOW
     * reads index 20.
     */
    public int getNowPattern(int reelPosition, int x) {
    	int center = calcNowPatternNo(reelPositionY[reelPosition]);
    	switch (x)
    	{
    	case REELX_LOW:
        	if(--center < 0) center = 20;
    		break;
    	case REELX_UP:
        	if(++center > 20) center = 0;
    		break;
    	}

        return REEL_PATTERN[reelPosition][center];
	}

	// ベットボタンを押下可能にする
	public void betButtonEnabled() {
		// Re-enables both bet buttons on the UI thread after auto spin ends.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				betImageView.setEnabled(true);
				betMaxImageView.setEnabled(true);
			}
		});
	}

	// 受け取った確率(%)から抽選用の閾値を作成
	public void mSlotGameCreatePattern(ArrayList<Integer> probList) {
		// Turns percentages into thresholds on a 0 to 65535 scale at 655 per percent, built
		// downward from 65535 starting with red 7. Example: red 7 at 1% gives 65535 - 655 = 64880,
		// and blue 7 at 2% gives 64880 - 1310 = 63570. normalLottery then returns red 7 for any
		// lot of 64880 or above. If the percentages total more than 100, the lower thresholds go
		// negative.
		if (probList != null) {
			mNormalProbability[8] = PROBABILITY - probList.get(8) * 655;
			mNormalProbability[7] = mNormalProbability[8] - probList.get(7) * 655;
			mNormalProbability[6] = mNormalProbability[7] - probList.get(6) * 655;
			mNormalProbability[5] = mNormalProbability[6] - probList.get(5) * 655;
			mNormalProbability[4] = mNormalProbability[5] - probList.get(4) * 655;
			mNormalProbability[3] = mNormalProbability[4] - probList.get(3) * 655;
			mNormalProbability[2] = mNormalProbability[3] - probList.get(2) * 655;
			mNormalProbability[1] = mNormalProbability[2] - probList.get(1) * 655;
			mNormalProbability[0] = mNormalProbability[1] - probList.get(0) * 655;
		} else {
			// Without a list, indices 2 to 8 sit at 65536 and index 1 at 0, so any lot from 0 to
			// 65535 falls through to replay in normalLottery.
			mNormalProbability[0] = 65536;
			mNormalProbability[1] = 0;
			mNormalProbability[2] = 65536;
			mNormalProbability[3] = 65536;
			mNormalProbability[4] = 65536;
			mNormalProbability[5] = 65536;
			mNormalProbability[6] = 65536;
			mNormalProbability[7] = 65536;
			mNormalProbability[8] = 65536;
		}
		Log.d(TAG, "はずれの確率 " + mNormalProbability[0]);
		Log.d(TAG, "リプレイの確率 " + mNormalProbability[1]);
		Log.d(TAG, "チェリー1の確率 " + mNormalProbability[2]);
		Log.d(TAG, "チェリー3の確率 " + mNormalProbability[3]);
		Log.d(TAG, "ベルの確率 " + mNormalProbability[4]);
		Log.d(TAG, "スイカの確率 " + mNormalProbability[5]);
		Log.d(TAG, "KINGの確率 " + mNormalProbability[6]);
		Log.d(TAG, "青7の確率 " + mNormalProbability[7]);
		Log.d(TAG, "赤7の確率 " + mNormalProbability[8]);
		// The bonus thresholds are fixed rather than taken from the list. bbConfirmLottery tests
		// index 2 first, then index 1.
		mBBProbability[0] = 0;
		mBBProbability[1] = 49150;
		mBBProbability[2] = 32767;
	}

	// 現在のスロット状態に応じて抽選
	public int lottery() {
		// Dispatches on lotsState. NORMAL may switch it to BBWinning, and a line of code 6 in
		// winningLineCheck switches it to BBConfirm.
		int result = 0;
		switch (lotsState) {
		case NORMAL:
			result = normalLottery();
			break;
		case BBWinning:
			result = bbWinningLottery();
			break;
		case BBConfirm:
			result = bbConfirmLottery();
			break;
		}
		return result;
	}

	/**
	 * A lot of 32767 or more gives watermelon before index 1 is tested. For example, lot 40000
	 * gives watermelon and lot 1000 gives blank.
	 */
	private int bbConfirmLottery() {
		lot = SkyLib.createRandomNumber(PROBABILITY);
		Log.d(TAG, "抽選値 lot = " + lot);
		int result;
		if (lot >= mBBProbability[2]) {
			result = PROBABILITY_WATERMELON;
		} else if (lot >= mBBProbability[1]) {
			result = PROBABILITY_REPLAY;
		} else {
			result = PROBABILITY_BLANK;
		}
		return result;
	}

	/**
	 * Every draw in this state is red 7, although lot is still drawn and kept for getLot.
	 * noticeCount was reset when normalLottery entered this state, so the 1 ms buzz comes on draws
	 * 20, 40 and so on.
	 */
	private int bbWinningLottery() {
		lot = SkyLib.createRandomNumber(PROBABILITY);
		int result = PROBABILITY_7RED;
		noticeCount++;
		// 20回ごとに短く振動させる
		if (noticeCount % 20 == 0) {
			vibrator(1);
		}
		return result;
	}

	/**
	 * Thresholds are tested from the highest down, so each symbol owns the band from its threshold
	 * up to the next one. Red 7 also resets noticeCount and switches the mode to BBWinning for the
	 * following spins.
	 */
	private int normalLottery() {
		lot = SkyLib.createRandomNumber(PROBABILITY);
		Log.d(TAG, "抽選値 lot = " + lot);
		int result;
		if (lot >= mNormalProbability[8]) {
			result = PROBABILITY_7RED;
			noticeCount = 0;
			lotsState = BBWinning;
		} else if (lot >= mNormalProbability[7]) {
			result = PROBABILITY_7BLUE;
		} else if (lot >= mNormalProbability[6]) {
			result = PROBABILITY_KING;
		} else if (lot >= mNormalProbability[5]) {
			result = PROBABILITY_WATERMELON;
		} else if (lot >= mNormalProbability[4]) {
			result = PROBABILITY_BELL;
		} else if (lot >= mNormalProbability[3]) {
			result = PROBABILITY_CHERRY3;
		} else if (lot >= mNormalProbability[2]) {
			result = PROBABILITY_CHERRY1;
		} else if (lot >= mNormalProbability[1]) {
			result = PROBABILITY_REPLAY;
		} else {
			result = PROBABILITY_BLANK;
		}
		return result;
	}

	// 停止したリールの当選判定
	public int winningCheck() {
		// reelPattern[reel][row] holds the symbol codes read through getNowPattern, with row 0 up,
		// 1 centre and 2 low. The log prints one row per line across the three reels.
		int[][] reelPattern = new int[3][3];
		int i;
		for (i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				reelPattern[i][j] = getNowPattern(i, j);
			}
		}
		for (i = 0; i < 3; i++) {
			Log.d(TAG, i + " " + reelPattern[0][i] + " " + reelPattern[1][i] + " " + reelPattern[2][i]);
		}
		Log.d(TAG, "BET数 " + mGlobals.getBet_total());
		int result = 0;
		int bet = mGlobals.getBet_total();
		// These limits compare coins bet with the rate. At rate 10, 10 coins open the centre line,
		// 20 coins add the upper and lower lines, and 30 coins add both diagonals.
		if (bet > rate * 2) {
			result += winningLineCheck(reelPattern, LINE_UPWARD);
			result += winningLineCheck(reelPattern, LINE_DOWNWARD);
		}
		if (bet > rate) {
			result += winningLineCheck(reelPattern, LINE_UPPER);
			result += winningLineCheck(reelPattern, LINE_LOWER);
		}
		// The centre line is always scored, and the multipliers of all matching lines are summed;
		// for example, two matching lines of code 3 return 5 + 5 = 10.
		result += winningLineCheck(reelPattern, LINE_CENTER);
		Log.d(TAG, "当選ライン " + winnerLine);
		return result;
	}

	// ライン毎の当選判定
	private int winningLineCheck(int[][] reelPattern, int line_no) {
		// A line pays only when all three reels show the same code on it. Symbol codes map to
		// competition indices 0→1, 1→3, 2→4, 3→5, 4→6, 5→7 and 6→8, so code 4 pays 20 and code 6
		// pays 40; index 2 is never reached here.
		int result = 0;
		int[] line = LINE_DATA[line_no];
		if (reelPattern[0][line[0]] == reelPattern[1][line[1]] && reelPattern[1][line[1]] == reelPattern[2][line[2]]) {
			int no = 0;
			switch (reelPattern[0][line[0]]) {
			case 0:
				no = 1;
				break;
			case 1:
				no = 3;
				break;
			case 2:
				no = 4;
				break;
			case 3:
				no = 5;
				break;
			case 4:
				no = 6;
				break;
			case 5:
				no = 7;
				break;
			case 6:
				no = 8;
				// Code 6 enters the bonus and zeroes its running total, so its own 40 is then
				// counted as the first bonus payout.
				setLotsState(BBConfirm);
				setBbTotalPayout(0);
				break;
			}
			result = competition[no];
			// ボーナス中は払い出しが300を超えたら通常へ戻す
			if (getLotsState() == BBConfirm) {
				setBbTotalPayout(getBbTotalPayout() + result);
				if (getBbTotalPayout() > ReelThread.BB_VALUE) {
					setLotsState(NORMAL);
				}
			}
		}
		// For example, a paying LINE_UPPER (1) sets bit 2 of winnerLine, and a paying LINE_UPWARD
		// (4) sets bit 16.
		if (result != 0) {
			winnerLine |= 1 << line_no;
		}
		return result;
	}

	/**
	 * Holds the raw value of the most recent draw from any of the three lottery modes.
	 */
	public int getLot() {
		return lot;
	}

	public void setLot(int lot) {
		this.lot = lot;
	}

	/**
	 * True from onPause until the next onResume.
	 */
	public boolean isGameFinishFlg() {
		return gameFinishFlg;
	}

	public AnimationDrawable getFrameAnimation() {
		return frameAnimation;
	}

	public void setFrameAnimation(AnimationDrawable frameAnimation) {
		this.frameAnimation = frameAnimation;
	}

	public ImageView getMachineImageView() {
		return machineImageView;
	}

	public void setMachineImageView(ImageView machineImageView) {
		this.machineImageView = machineImageView;
	}

	public MyPreferences getmMyPreferences() {
		return mMyPreferences;
	}

	public void setmMyPreferences(MyPreferences mMyPreferences) {
		this.mMyPreferences = mMyPreferences;
	}

	public int getBet() {
		return bet;
	}

	public void setBet(int bet) {
		this.bet = bet;
	}

	public SlotReelSurfaceView getSlotReelSurfaceView() {
		return slotReelSurfaceView;
	}

	public void setSlotReelSurfaceView(SlotReelSurfaceView slotReelSurfaceView) {
		this.slotReelSurfaceView = slotReelSurfaceView;
	}

	public int getReelState() {
		return reelState;
	}

	/**
	 * A value of 0 (REEL_STOP) allows betting and spinning again and makes every stop press return
	 * false.
	 */
	public void setReelState(int reelState) {
		this.reelState = reelState;
	}

	public int getReelSlipState() {
		return reelSlipState;
	}

	public void setReelSlipState(int reelSlipState) {
		this.reelSlipState = reelSlipState;
	}

	/**
	 * Returns the array itself, which pushReelStopButton writes into.
	 */
	public int[] getPressedReelLocation() {
		return pressedReelLocation;
	}

	public int getLotteryResults() {
		return lotteryResults;
	}

	public void setLotteryResults(int lotteryResults) {
		this.lotteryResults = lotteryResults;
	}

	public int getRate() {
		return rate;
	}

	/**
	 * Returns the array itself, so writes through it change what getNowPattern and
	 * pushReelStopButton read.
	 */
	public float[] getReelPositionY() {
		return reelPositionY;
	}

	public void setReelPositionY(float[] reelPositionY) {
		this.reelPositionY = reelPositionY;
	}

	/**
	 * Holds NORMAL, BBWinning or BBConfirm, and decides which lottery runs on the next spin.
	 */
	public int getLotsState() {
		return lotsState;
	}

	public void setLotsState(int lotsState) {
		this.lotsState = lotsState;
	}

	public int getBbTotalPayout() {
		return bbTotalPayout;
	}

	public void setBbTotalPayout(int bbTotalPayout) {
		this.bbTotalPayout = bbTotalPayout;
	}

	public boolean isAutoSpin() {
		return autoSpin;
	}

	public void setAutoSpin(boolean autoSpin) {
		this.autoSpin = autoSpin;
	}

	public long getReelRotationStartTime() {
		return reelRotationStartTime;
	}

	public void setReelRotationStartTime(long reelRotationStartTime) {
		this.reelRotationStartTime = reelRotationStartTime;
	}

	public boolean isReelWait() {
		return reelWait;
	}

	/**
	 * While true, stop presses are ignored, and so are bet and spin presses whenever reelState is
	 * not REEL_STOP.
	 */
	public void setReelWait(boolean reelWait) {
		this.reelWait = reelWait;
	}

	/**
	 * A bitmask of the lines that paid in the last winningCheck, cleared at every spin.
	 */
	public int getWinnerLine() {
		return winnerLine;
	}

	public void setWinnerLine(int winnerLine) {
		this.winnerLine = winnerLine;
	}

}
