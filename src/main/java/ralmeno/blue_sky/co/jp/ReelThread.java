/*
 * Spins the three slot reels on a background thread for one game and stops each reel on a position
 * chosen from the lottery result. run() first waits out the minimum gap since the previous spin,
 * then moves every reel whose bit is set in the activity's reel state once every 10 ms. When all
 * reels have stopped, it has the activity check and record the win. It then either queues the next
 * automatic bet and spin or re-enables betting. Reel positions, the reel and slip state bitmasks
 * and the pressed positions all live in SlotGameActivity and are changed here directly.
 */
package ralmeno.blue_sky.co.jp;

import android.util.Log;

/**
 * リール回転スレッド＜スロットキング＞
 * 
 */
public class ReelThread extends Thread {

	/**
	 * デバッグタグ
	 */
	private static final String TAG = "ReelThread";

	/* 種別 */
	/** 種別：なし(リプレイ) */
	public static final int REEL_REPLAY = 0;

	/** 種別：チェリー */
	public static final int REEL_CHERRY = 1;

	/** 種別：ＢＥＬＬ */
	public static final int REEL_BELL = 2;

	/** 種別：スイカ */
	public static final int REEL_WATERMELON = 3;

	/** 種別：ＫＩＮＧ */
	public static final int REEL_KING = 4;

	/** 種別：７ＳＥＶＥＮ */
	public static final int REEL_7BLUE = 5;

	/** 種別：ＲＥＤ７ＳＥＶＥＮ */
	public static final int REEL_7RED = 6;

	/**
	 * メインActivity
	 */
	private SlotGameActivity mSlotGameActivity;

	public static final int BB_VALUE = 300;

	/** リール回転スタートタイム */
	long start = 0;

	/** リール回転ストップタイム */
	long end = 0;

	/**
	 * リール回転スレッドループフラグ
	 */
	private volatile boolean stop;

	/**
	 * 抽選結果
	 */
	private int lotteryResults;

	/**
	 * 各リールの回転スピード量
	 */
	private float[] reelSpeed = new float[3];

	/**
	 * リール通常スピード量
	 */
	private float REEL_SPEED = 7.1f;

	/**
	 * リール長さ
	 */
	float reelLength;

	/**
	 * スレッドコンストラクタ
	 */
	public ReelThread(SlotGameActivity mSlotGameActivity) {

		this.mSlotGameActivity = mSlotGameActivity;
		// The lottery result and the reel length are read only once, so this thread must be built
		// after the lottery for this spin has been drawn.
		lotteryResults = mSlotGameActivity.getLotteryResults();
		reelLength = mSlotGameActivity.getSlotReelSurfaceView().getReelLength();

	}

	/**
	 * リールのスピンスレッド処理
	 */
	@Override
	public void run() {

		super.run();

		// リールスピン
		spinReel();

		// Reached only after spinReel returns, which is when every reel has stopped.
		int competition = mSlotGameActivity.winningCheck();

		// 競合チェック
		if (competition != 0) {
			mSlotGameActivity.createCompetitionData(competition);
		}

		mSlotGameActivity.setPlayerDatas(competition);

		// リール停止＆オートコイン入れ
		if (mSlotGameActivity.isAutoSpin()) {

			// In auto mode the max bet goes in after 1.5 s and the next spin starts 0.5 s later if
			// spins remain; both steps first check isExecFlg, so a stopped surface view ends the
			// chain.
			try {
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (mSlotGameActivity.getSlotReelSurfaceView().isExecFlg()) {
				mSlotGameActivity.pushBetMaxImageView(null);
			}
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			if (mSlotGameActivity.getSlotReelSurfaceView().isExecFlg()) {

				int autoSpinCount = mSlotGameActivity.getmMyPreferences()
						.getAutoSpinCount();

				if (autoSpinCount > 0) {
					mSlotGameActivity.pushSpinImageView(null);
				}

			}

		} else {

			mSlotGameActivity.betButtonEnabled();

		}

	}

	/**
	 * リールスピンをループ
	 */
	private void spinReel() {

		// リール回転スレッドフラグセット
		stop = false;
		// Counts 10 ms passes between automatic stop presses.
		int autoStopWait = 0;

		// リール回転開始時間待ち
		long nowTime;

		// The wait flag is raised only for the length of the start delay below.
		mSlotGameActivity.setReelWait(true);

		/**
		 * ＤＯ　 ＷＨＩＬＥ　(前回のリール回転開始時間＋４１００msec)
		 * 前回のリール回転を加味して待ち時間をかける
		 */
		do {
			// A busy loop with no sleep that runs until 4100 ms after the previous spin began;
			// e.g. if that spin began 1000 ms ago, it loops for about 3100 ms.
			nowTime = System.currentTimeMillis();
		} while (nowTime < mSlotGameActivity.getReelRotationStartTime() + 4100);

		mSlotGameActivity.setReelRotationStartTime(nowTime);
		mSlotGameActivity.seClass.playMusic(R.raw.rulet_start); // Start SE

		mSlotGameActivity.setReelWait(false);

		/* リールスタートループ部分 */
		// リールが回転している場合
		do {
			// 回転しているリールの有無チェック
			int reelState = mSlotGameActivity.getReelState();

			// リール回転全停止
			if (reelState == 0) {
				// The rest of this pass still runs, with no reels to move, and the loop ends at
				// its condition.
				stop = true;
			}

			// リール回転処理
			for (int i = 0, a = 0x1; i < 3; i++, a <<= 1) {

				// このリールが回転していない場合
				if ((reelState & a) != a) {
					// Bit a is 1 << i: 0x1 marks reel 0 as spinning, 0x2 reel 1 and 0x4 reel 2.
					continue;
				}

				// リール回転
				rotateReel(i);

			}

			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {

				e.printStackTrace();
			}
			// オート
			if (mSlotGameActivity.isAutoSpin()) {
				autoStopWait++;

				// Every 51 passes, stop presses are tried from reel 0 upward and end at the first
				// one that returns true, so auto mode presses at most one reel per round.
				if (autoStopWait > 50) {
					autoStopWait = 0;

					// リール停止
					for (int i = 0; i < 3; i++) {
						if (mSlotGameActivity.pushReelStopButton(i)) {
							break;
						}
					}

				}

			}

		} while (!stop);

	}

	/**
	 * 各リール回転処理
	 * 
	 * @param reelPosition
	 */
	private void rotateReel(int reelPosition) {

		// Reset on every call, so the correction in reelStopCheck always works with 7.1 per step.
		reelSpeed[reelPosition] = REEL_SPEED;

		// リール停止チェック
		reelStopCheck(reelPosition);

		// Two steps per call move a spinning reel 14.2 per pass; the stop correction in
		// reelStopCheck counts on exactly these two steps.
		for (int i = 0; i < 2; i++) {

			mSlotGameActivity.getReelPositionY()[reelPosition] += reelSpeed[reelPosition];

			// リールが一周したら位置をリセット
			if (mSlotGameActivity.getReelPositionY()[reelPosition] > reelLength) {
				// Past reelLength the position restarts at 0 and the overshoot is dropped; reel 0
				// also logs the time since its last wrap.
				end = System.currentTimeMillis();

				if (end > start && reelPosition == 0) {

					Log.d(TAG, "回転 " + (end - start));

					// リールスタートリセット
					if (reelPosition == 0) {
						start = System.currentTimeMillis();
					}

				}

				//リールポジションリセット
				mSlotGameActivity.getReelPositionY()[reelPosition] = 0;
			}

		}
	}

	/**
	 * リール停止チェック
	 * 
	 * @param reelPosition
	 */
	private void reelStopCheck(int reelPosition) {

		int reelSlipState = mSlotGameActivity.getReelSlipState();
		// For reel 1, logicalStateCheck is 0x2 and logicalReelStop is 0x5, a mask that clears only
		// this reel's bit.
		int logicalStateCheck = 1 << reelPosition;
		int logicalReelStop = 0x7 ^ logicalStateCheck;

		// リールのスベリ
		if ((reelSlipState & logicalStateCheck) == logicalStateCheck) {

			// スベリを考慮した経由パターン
			int stopPosition = mSlotGameActivity.getPressedReelLocation()[reelPosition];
			int checkNextPositionReel = 0;
			int nextReelPattern = 0;

			// Results 1 to 8 seek pattern (result − 1), e.g. REEL_KING (4) seeks pattern 2 and
			// result 7 seeks pattern 5; calls that pass false step past the given pattern instead,
			// and reel 1 under BELL keeps the pressed location.
			switch (lotteryResults) {

			// リプレイ停止の場合
			case REEL_REPLAY:

				switch (reelPosition) {
				case 0:
				case 1:
					// Reels 0 and 1 step off pattern 1; reel 2 keeps its pressed location unless
					// the block below applies.
					stopPosition = slip(reelPosition, 1, false);
					break;

				}

				// 他の絵柄及び不正パターンとなる位置で停止させないためにもう一つ先のリールのパターン状態を見る
				switch (mSlotGameActivity.getReelState()) {
				// A single bit means this is the last reel still spinning; it then steps off the
				// pattern the next reel shows (reel 2 wraps to reel 0), replacing the earlier
				// choice.
				case 0x1:
				case 0x2:
				case 0x4:
					checkNextPositionReel = reelPosition + 1;

					if (checkNextPositionReel > 2) {
						checkNextPositionReel = 0;
					}

					nextReelPattern = SlotGameActivity.REEL_PATTERN[checkNextPositionReel][mSlotGameActivity.calcNowPatternNo(mSlotGameActivity.getReelPositionY()[checkNextPositionReel])];

					stopPosition = slip(reelPosition, nextReelPattern, false);

					break;
				}
				break;

			// チェリー停止の場合
			case REEL_CHERRY:
				stopPosition = slip(reelPosition, 0, true);
				break;

			// ベル停止の場合
			case REEL_BELL:

				switch (reelPosition) {
				case 0:
					stopPosition = slip(reelPosition, 1, true);
					break;
				case 1:
					break;
				case 2:
					stopPosition = slip(reelPosition, 1, false);
					break;
				}
				break;

			// スイカ停止の場合
			case REEL_WATERMELON:
				stopPosition = slip(reelPosition, 1, true);
				break;

			// ＫＩＮＧ停止の場合
			case REEL_KING:
				stopPosition = slip(reelPosition, 2, true);
				break;

			// ７ＳＥＶＥＮ停止の場合
			case REEL_7BLUE:
				stopPosition = slip(reelPosition, 3, true);
				break;

			case REEL_7RED:
				stopPosition = slip(reelPosition, 4, true);
				break;

			case 7:
				stopPosition = slip(reelPosition, 5, true);
				break;

			case 8:
				stopPosition = slip(reelPosition, 6, true);
				break;

			}

			// リール座標座標チェック
			if (mSlotGameActivity.calcNowPatternNo(mSlotGameActivity.getReelPositionY()[reelPosition]) == stopPosition) {
				// リール停止
				mSlotGameActivity.setReelState((mSlotGameActivity.getReelState() & logicalReelStop));
				// The correction below works like this: with stop position 3 and pattern height H,
				// Y becomes 3H − 14.2, and the two 7.1 steps that rotateReel still takes after
				// this check land it exactly on 3H.
				mSlotGameActivity.setReelSlipState((mSlotGameActivity.getReelSlipState() & logicalReelStop));

				// リール座標を停止位置へ補正
				mSlotGameActivity.getReelPositionY()[reelPosition] = (SlotReelSurfaceView.REEL_PATTERN_HEIGHT * stopPosition)
						- (reelSpeed[reelPosition] * 2);
				mSlotGameActivity.seClass.playMusic(R.raw.finish); // Finish SE

			}

		}

	}

	/**
	 * リールスベリ処理
	 * 
	 * @param reelPosition
	 * @param patternNo
	 * @param checkOnFlag
	 */
	private int slip(int reelPosition, int patternNo, boolean checkOnFlag) {

		// スベリを考慮した経由パターン
		int stopPosition = mSlotGameActivity.getPressedReelLocation()[reelPosition];

		// スベリカウント
		int slip = 0;

		// 絶対に止めたい位置の絵柄をチェックする場合
		boolean stopFlag = false;

		// Steps forward at most 4 patterns from the pressed one, stopping on a match when
		// checkOnFlag is set or on a non-match otherwise; e.g. pressed 10 with the wanted pattern
		// at 12 returns 12, and with no match from 10 to 14 it returns 14.
		while (!stopFlag) {
			if (checkOnFlag) {

				if (SlotGameActivity.REEL_PATTERN[reelPosition][stopPosition] != patternNo && slip < 4) {
					stopPosition++;
					slip++;
					// Wraps to the start using the length of reel 0's pattern row.
					if (stopPosition > SlotGameActivity.REEL_PATTERN[0].length - 1) {
						stopPosition = 0;
					}
				} else {
					stopFlag = true;
				}
			}
			// 絶対に止めたくない位置の絵柄をチェックする場合
			else {
				if (SlotGameActivity.REEL_PATTERN[reelPosition][stopPosition] == patternNo && slip < 4) {
					stopPosition++;
					slip++;
					if (stopPosition > SlotGameActivity.REEL_PATTERN[0].length - 1) {
						stopPosition = 0;
					}
				} else {
					stopFlag = true;
				}
			}
		}
		return stopPosition;
	}

	/**
	 * ループリスタート処理
	 */
	public void restartLoop() {
		// Ends spinReel's loop after its current pass; spinReel clears the flag again when it
		// starts.
		stop = true;
	}

	/**
	 * ループエンド処理
	 */
	public void endLoop() {
		// Clears the flag that ends spinReel's loop.
		this.stop = false;
	}

}
