/*
 * Restores spent coins over time, one per minute up to COINMAX, keeping the count and the time of
 * the last restore in MyPreferences so that progress carries across restarts. The constructor
 * first credits the whole minutes that have passed since the saved time. run() then adds one coin
 * after each 60-second sleep. The constructor sets threadRoop to false, so setThreadRoop(true)
 * must come before start() or run() returns at once. checkFlag is raised on each restore for
 * callers to read and reset.
 */
package ralmeno.blue_sky.co.jp;

import android.util.Log;

import java.util.Date;

/**
 * コイン１枚あたりの時間チェック＜スロットキング＞
 * 
 */
public class PointThread extends Thread {

	private final String TAG = "PointThread";
	private MyPreferences mMyPreferences;
	private volatile boolean threadRoop;
	private boolean checkFlag;
	public static final int COINMAX = 90;
	static final int SLEEPTIME = 60000;

	/**
	 * コンストラクタ
	 */
	public PointThread(MyPreferences myPreferences) {
		this.mMyPreferences = myPreferences;
		threadRoop = false;
		checkFlag = false;
		startPointCheck();
	}

	@Override
	public void run() {
		// 1分ごとにコインを1枚ずつ最大数まで復活させる
		while (isThreadRoop()) {

			try {
				Thread.sleep(SLEEPTIME);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// Checked again after the sleep, so clearing threadRoop during the sleep ends the
			// thread without adding a coin.
			if (isThreadRoop()) {

				int coin = mMyPreferences.getCoin();

				if (coin < COINMAX) {

					long nowTime = System.currentTimeMillis();
					mMyPreferences.putTime(nowTime);
					coin++;
					mMyPreferences.putCoin(coin);
					checkFlag = true;
					Log.d(TAG, "コイン１枚復活 " + coin + " 枚");

				}

			}

		}

	}

	/**
	 * 開始時の時間チェック
	 */
	private void startPointCheck() {

		long nowTime = System.currentTimeMillis();

		//Preferencesからコイン数を取得
		long coin = mMyPreferences.getCoin();

		//コインがＭＡＸでない場合は
		if (coin < COINMAX) {

			//前回保存した時間を取得
			long lastTime = mMyPreferences.getTime();
			//経過ミリ秒を分で取得
			long timeLag = (nowTime - lastTime) / SLEEPTIME;

			Date nowTimeDate = new Date(nowTime);
			Date lastTimeDate = new Date(lastTime);

			Log.d(TAG, "LAST TIME : " + lastTimeDate + " " + nowTime);
			Log.d(TAG, "NOW TIME  : " + nowTimeDate + " " + lastTime);
			Log.d(TAG, "経過時間 : " + timeLag);

			Log.d(TAG, "時間差コイン復活 " + coin + "枚 " + timeLag + " 枚");

			
			coin = coin + timeLag;

			// Clamped so that a long absence, or the default time of 0, never pushes the count
			// above 90.
			if (coin > COINMAX) {
				coin = COINMAX;

			}
			//Preferencesにコイン数を保持
			mMyPreferences.putCoin((int) coin);
			mMyPreferences.putTime(nowTime);
		}

	}

	/**
	 * コイン１枚復活表示のフラグ
	 * 
	 * @param checkFlag
	 */
	public void putCheckFlag(boolean checkFlag) {
		this.checkFlag = checkFlag;
	}

	/**
	 * コイン１枚復活表示のフラグ取得
	 */
	public boolean getCheckFlag() {
		return checkFlag;

	}

	/**
	 * スレッドループ
	 */
	public boolean isThreadRoop() {
		return threadRoop;
	}

	/**
	 * スレッドループ
	 * 
	 * @param threadRoop
	 */
	public void setThreadRoop(boolean threadRoop) {
		this.threadRoop = threadRoop;
	}

}
