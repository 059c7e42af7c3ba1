/*
 * Draws a slot machine on a SurfaceView from a background thread and turns touches into bet, spin
 * and reel-stop calls on SlotGameActivity. surfaceChanged loads every bitmap and starts
 * mainRunnable, which locks the canvas and calls draw in a loop while execFlg holds.
 * surfaceDestroyed clears execFlg, joins that thread and only then recycles the bitmaps. draw
 * reads reel offsets, counters and the winning line from the activity each frame, so this view
 * holds only bitmaps, layout and animation state. A second thread, started by
 * winnerAnimationStart, flips machineFrameViewNo, and draw uses that value to pick both the frame
 * image and which lines to light. Layout values are in density-independent units and are
 * multiplied by displayScale when drawn.
 */
package ralmeno.blue_sky.co.jp;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class SlotReelSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {

	private SurfaceHolder mSurfaceHolder;
	public static final String TAG = "SlotReelSurfaceView";

	/**
	 * Vertical offset of each reel strip before the activity's reel position is added to it in
	 * calcReelY.
	 */
	public static final float REEL_Y_INIT = -307.5f;
	public static final float REEL_PATTERN_HEIGHT = 50;
	private static final float VIEW_WIDTH = 320f;
	private static final float VIEW_HEIGHT = 480f;

	private static final float REELBACKGROUNDBMP_POSITION_X = 0f;
	private static final float REELBACKGROUNDBMP_POSITION_Y = 100f;
	private static final float REELBACKGROUNDBMP_UPPER = 100f;
	private static final float REELBACKGROUNDBMP_UNDER = 280f;

	/**
	 * Left offset of the first reel column; later columns follow at one reel width each.
	 */
	private float REEL_MARGIN = 12.5f;

	/**
	 * x of the left and right payline markers; each line gets a marker at both.
	 */
	private static final float[] payline_width = { 0f, 305f };
	/**
	 * For each of the five lines, the y of its left and right marker; the two differ only for the
	 * diagonals, which run from 115 to 255 and back.
	 */
	private static final float[][] payline_height = {
			{ 185f, 185f },
			{ 135f, 135f },
			{ 235f, 235f },
			{ 115f, 255f },
			{ 255f, 115f } };

	// -------------------------------------------------------------------------------------
	private static final float winnerpayed_width = 30f;
	private static final float winnerpayed_height = 307.5f;
	private static final float credits_width = 210f;
	private static final float credits_height = 307.5f;
	private static final float bet_width = 145f;
	private static final float bet_height = 307.5f;
	private static final float autospin_height = 347.5f;
	private static final float autospin_width = 190f;
	private static final float first_credits_width = 43.5f;
	private static final float first_credits_height = 63.5f;
	private static final float your_rank_width = 197.5f;
	private static final float your_rank_height = 63.5f;
	private static final float start_width = 65f;
	private static final float start_height = 347.5f;
	// -------------------------------------------------------------------------------------

	private Bitmap[][] reelIconBmp = new Bitmap[6][2];
	/**
	 * Dark symbol images for seven patterns, indexed by the pattern number from getNowPattern and
	 * drawn over the winning line.
	 */
	private Bitmap[] reelIconBmpDark = new Bitmap[7];
	private float[] reelIconBmpPositionX = new float[3];
	/**
	 * y of the two halves of each reel strip; draw overwrites it every frame from calcReelY.
	 */
	private float[][] reelIconBmpPositionY = new float[3][2];
	/**
	 * Full height of a reel strip in layout units, the distance a half moves up when it wraps.
	 */
	private float reelLength;
	/**
	 * A half whose top would pass this y is moved up in calcReelY.
	 */
	private int reelLowerLimit = 300;
	private Bitmap reelBackgroundBmp;
	private Bitmap[] number_bmp = new Bitmap[10];
	private Bitmap[][] payline_bmp = new Bitmap[2][5];
	private Bitmap[] machineFrame = new Bitmap[3];

	private float displayScale;
	private SlotGameActivity activity;

	private int surfaceViewWidth;
	private int surfaceViewHeight;
	private float touchx, touchy;
	private int touch_circle_size;
	private int touch_circle_animation;
	private Thread mLooper, mWinnerAnimationLooper;
	/**
	 * 0 shows frame image 0 with the bet lines; 1 or 2 shows that frame image with the winning
	 * line.
	 */
	private int machineFrameViewNo = 0;

	/**
	 * execFlg keeps the draw thread running. winnerAnimationFlg keeps the flashing thread running,
	 * where 0 stops it and 1 or 2 picks the frame to flash. Both are read across threads, hence
	 * volatile.
	 */
	private volatile boolean execFlg = true;
	private volatile int winnerAnimationFlg = 0;

	public SlotReelSurfaceView(SlotGameActivity activity, SurfaceView mSurfaceView) {
		super(activity);
		this.activity = activity;
		mSurfaceHolder = getHolder();
		// Registers for surface callbacks; nothing is loaded until surfaceChanged.
		mSurfaceHolder.addCallback(this);
	}

	/**
	 * Lets accessibility services see the click that onTouchEvent raises on ACTION_UP.
	 */
	@Override
	public boolean performClick() {
		super.performClick();
		return true;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "Surfaceが作成されました。 surfaceCreated");
	}

	/**
	 * Every call reloads all bitmaps and starts the draw thread, after ending the one that an
	 * earlier call started and freeing its bitmaps.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		Log.d(TAG, "Surfaceが変更されました。 surfaceCahged");
		// A running draw thread and its bitmaps are torn down first. execFlg is saved and restored
		// because surfaceDestroyed clears it, so a stopped loop stays stopped for the new thread.
		if (mLooper != null) {
			boolean running = execFlg;
			surfaceDestroyed(holder);
			execFlg = running;
		}

		surfaceViewWidth = width;
		surfaceViewHeight = height;
		Log.d(TAG, "surfaceViewサイズ " + width + " " + height);

		Resources res = getResources();

		// 画面の解像度の取得
		DisplayMetrics metrics = res.getDisplayMetrics();
		// Pixels per layout unit; decoded bitmaps are scaled by it, so dividing their size by it
		// gives layout units.
		displayScale = metrics.density;
		Log.d(TAG, "displayScale " + displayScale);

		reelBackgroundBmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.reel);

		// 各種画像読み込み
		int resID;
		for (int i = 0; i < number_bmp.length; i++) {
			// Loads figure_000 to figure_009, so number_bmp[d] is the image for digit d.
			resID = res.getIdentifier("figure_00" + i, "drawable",
					activity.getPackageName());
			number_bmp[i] = BitmapFactory.decodeResource(getResources(), resID);
		}

		for (int i = 0; i < 3; i++) {
			resID = res.getIdentifier("reel0" + i, "drawable",
					activity.getPackageName());
			Bitmap tmp = BitmapFactory.decodeResource(res, resID);

			int imageWidth = tmp.getWidth();
			int imageHeight = tmp.getHeight();

			// Each pass overwrites this, so all three reels use the height of reel02.
			reelLength = (imageHeight / displayScale);
			// Half [0] is the lower half of the strip and [1] the upper half; the source is
			// recycled once both are cut.
			reelIconBmp[i][0] = Bitmap.createBitmap(tmp, 0, imageHeight / 2,
					imageWidth, imageHeight / 2);
			reelIconBmp[i][1] = Bitmap
					.createBitmap(tmp, 0, 0, imageWidth, imageHeight / 2);

			tmp.recycle();

			for (int j = 0; j < 2; j++) {
				// Every column is spaced by reel 0's half width.
				reelIconBmpPositionX[i] = REEL_MARGIN + (reelIconBmp[0][0].getWidth() / displayScale) * i;
				reelIconBmpPositionY[i][0] = REEL_Y_INIT;
				// The second half starts directly below the first.
				reelIconBmpPositionY[i][1] = reelIconBmpPositionY[i][0] + (reelIconBmp[i][0].getHeight() / displayScale);
				Log.d(TAG, "リールの横位置 " + i + " --> " + reelIconBmpPositionX[i]);
				Log.d(TAG, reelIconBmpPositionY[0][1] + "");
			}
		}

		for (int i = 0; i < 7; i++) {
			resID = res.getIdentifier("d_pattern" + i, "drawable",
					activity.getPackageName());
			reelIconBmpDark[i] = BitmapFactory.decodeResource(res, resID);
		}

		// Frame images depend on the rate, as slot_machine_<rate>_frame_0 to _2.
		int rate = activity.getRate();
		machineFrame[0] = BitmapFactory.decodeResource(res, res.getIdentifier(
				"slot_machine_" + rate + "_frame_0",
				"drawable", activity.getPackageName()));
		machineFrame[1] = BitmapFactory.decodeResource(res, res.getIdentifier(
				"slot_machine_" + rate + "_frame_1",
				"drawable", activity.getPackageName()));
		machineFrame[2] = BitmapFactory.decodeResource(res, res.getIdentifier(
				"slot_machine_" + rate + "_frame_2",
				"drawable", activity.getPackageName()));

		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 5; j++) {
				// Image n<line><state> goes to payline_bmp[state][line], so draw can index the row
				// with betline's 0 (off) or 1 (on).
				resID = res.getIdentifier("n" + j + i,
						"drawable", activity.getPackageName());
				payline_bmp[i][j] = BitmapFactory.decodeResource(res, resID);
			}
		}

		// Keeps this call's holder for the draw thread, then starts the thread.
		mSurfaceHolder = holder;

		mLooper = new Thread(mainRunnable);
		mLooper.start();
	}

	Runnable mainRunnable = new Runnable() {
		public void run() {
			// Draws frames back to back with no sleep. Clearing execFlg ends the loop after the
			// current frame. No frame is drawn while lockCanvas gives null, as the surface goes.
			while (execFlg) {
				Canvas canvas = mSurfaceHolder.lockCanvas();
				if (canvas == null) {
					continue;
				}
				try {
					draw(canvas);
				} finally {
					// Posting in finally releases the canvas even if draw throws.
					mSurfaceHolder.unlockCanvasAndPost(canvas);
				}
			}
		}
	};

	public void surfaceDestroyed(SurfaceHolder holder) {

		Log.d(TAG, "surfaceDestroyed");
		execFlg = false;
		// Waits for the draw thread's current frame, so that no bitmap it draws is freed.
		endLoop();
		mLooper = null;

		// These bitmaps stay unusable until the next surfaceChanged reloads them.
		for (int i = 0; i < number_bmp.length; i++) {
			number_bmp[i].recycle();
		}
		for (int i = 0; i < 7; i++) {
			reelIconBmpDark[i].recycle();
		}

		machineFrame[0].recycle();
		machineFrame[1].recycle();
		machineFrame[2].recycle();

		reelIconBmp[0][0].recycle();
		reelIconBmp[0][1].recycle();
		reelIconBmp[1][0].recycle();
		reelIconBmp[1][1].recycle();
		reelIconBmp[2][0].recycle();
		reelIconBmp[2][1].recycle();

		reelBackgroundBmp.recycle();

		payline_bmp[0][0].recycle();
		payline_bmp[0][1].recycle();
		payline_bmp[0][2].recycle();
		payline_bmp[0][3].recycle();
		payline_bmp[0][4].recycle();
		payline_bmp[1][0].recycle();
		payline_bmp[1][1].recycle();
		payline_bmp[1][2].recycle();
		payline_bmp[1][3].recycle();
		payline_bmp[1][4].recycle();
	}

	/**
	 * Runs on the draw thread each frame. Layers go in this order: black fill, reel window
	 * background, reel halves, the frame image over them, a black band below the frame, the
	 * counters, the payline markers and the touch ripple. The canvas is shifted so the frame image
	 * sits centred across the view.
	 */
	@Override
	public void draw(Canvas canvas) {

		// センター寄せ
		canvas.translate((this.getWidth() / 2) - (machineFrame[0].getWidth() / 2), 0.0f);

		// 背景色
		canvas.drawColor(0xff000000);

		// 背景画像
		canvas.drawBitmap(reelBackgroundBmp, REELBACKGROUNDBMP_POSITION_X * displayScale,
				REELBACKGROUNDBMP_POSITION_Y * displayScale,
				null);

		// 各リールの絵柄
		for (int i = 0; i < 3; i++) {

			// 絵柄の現在値を取得しに行く
			float[] reelY = calcReelY(activity.getReelPositionY()[i]);

			// 絵柄の描画
			for (int j = 0; j < 2; j++) {
				// Stored so getReelIconBmpPositionY returns where the halves were last drawn.
				reelIconBmpPositionY[i][j] = reelY[j];
				canvas.drawBitmap(reelIconBmp[i][j], reelIconBmpPositionX[i]
						* displayScale, reelIconBmpPositionY[i][j] * displayScale, null);
			}
		}

		// スロット基盤の描画
		canvas.drawBitmap(machineFrame[machineFrameViewNo],
				0f, 0f, null);

		// 下の黒い領域の描画
		Paint paint = new Paint();
		// The black band runs from the frame's bottom edge, in pixels, to the surface bottom.
		paint.setColor(0xff000000);
		paint.setTextSize(24.0f);
		canvas.drawRect(0, machineFrame[0].getHeight(), surfaceViewWidth,
				surfaceViewHeight, paint);

		// 数字
		drawSlotInfoNumber(canvas, activity.getmGlobals().getCoin_past(), 8,
				first_credits_width, first_credits_height);
		// Each counter has a fixed digit count, and drawSlotInfoNumber zero-pads the value to it.
		drawSlotInfoNumber(canvas, activity.getmGlobals().getMy_ranking(), 8,
				your_rank_width, your_rank_height);
		drawSlotInfoNumber(canvas, activity.getmGlobals().getWinner_paid(), 8,
				winnerpayed_width, winnerpayed_height);
		drawSlotInfoNumber(canvas, activity.getmGlobals().getBet_total(), 3,
				bet_width, bet_height);
		drawSlotInfoNumber(canvas, activity.getmMyPreferences().getCoin(), 8,
				credits_width, credits_height);
		drawSlotInfoNumber(canvas, activity.getmGlobals().getGame_today(), 5,
				start_width, start_height);
		drawSlotInfoNumber(canvas, activity.getmMyPreferences().getAutoSpinCount(), 3,
				autospin_width, autospin_height);

		// During a flash frame the winning line is marked in payline; on frame 0 every mark is
		// cleared, so the marks blink with the frame.
		if (machineFrameViewNo != 0) {
			winnerLineView(canvas);
		} else {
			for (int i = 0; i < 5; i++) {
				payline[i] = 0;
			}
		}

		int[] betline = new int[5];

		// As in winningCheck, a bet of the rate lights the centre line, twice the rate adds the
		// upper and lower lines, and three times adds both diagonals.
		if (machineFrameViewNo == 0) {

			if (activity.getmGlobals().getBet_total() > 0) {
				betline[0] = 1;
			}
			if (activity.getmGlobals().getBet_total() > activity.getRate()) {
				betline[1] = 1;
				betline[2] = 1;
			}
			if (activity.getmGlobals().getBet_total() > activity.getRate() * 2) {
				betline[3] = 1;
				betline[4] = 1;
			}
		} else {
			// Flash frames light only the lines that winnerLineView marked.
			for (int i = 0; i < 5; i++) {
				if (payline[i] == 1) {
					betline[i] = 1;
				}
			}
		}

		// ペイライン
		for (int i = 0; i < 2; i++) {
			for (int j = 0; j < 5; j++) {
				canvas.drawBitmap(payline_bmp[betline[j]][j],
						payline_width[i] * displayScale,
						payline_height[j][i] * displayScale,
						null);
			}
		}

		// タッチしたときに出るやつ
		paint.setARGB(255 - touch_circle_size * 17, 0x0b, 0xda, 0x51);
		paint.setStyle(Paint.Style.STROKE);
		// The ring grows one step every frame, because the counter is reset as soon as it passes
		// 0, and stops at 15. Alpha 255 - size*17 then reaches 0, so the rings fade out after 15
		// frames.
		touch_circle_animation++;
		if (touch_circle_animation > 0) {
			touch_circle_animation = 0;
			touch_circle_size++;
			if (touch_circle_size > 15) {
				touch_circle_size--;
			}
		}
		// Three rings around the last touch, with pixel radii of 15, 30 and 45 plus the current
		// size.
		canvas.drawCircle(touchx * displayScale, touchy * displayScale,
				touch_circle_size + 15, paint);
		canvas.drawCircle(touchx * displayScale, touchy * displayScale,
				touch_circle_size + 30, paint);
		canvas.drawCircle(touchx * displayScale, touchy * displayScale,
				touch_circle_size + 45, paint);
	}

	private int[] payline = new int[5];

	/**
	 * Draws dark symbols over the winning line's three cells and marks that line in payline.
	 * winnerLine is a bit mask with bit i for line i, and a line shows only when winnerLine equals
	 * that single bit; with two bits set nothing is drawn. LINE_DATA[i][j] gives the row of reel j
	 * on line i, and POSITION_Y gives that row's top.
	 */
	private void winnerLineView(Canvas canvas) {

		final int[] POSITION_Y = { 117, 167, 217 };
		int winnerLine = activity.getWinnerLine();

		if (winnerLine != 0) {
			for (int i = 0; i < 5; i++) {
				int check = 1 << i;
				if (winnerLine == check) {

					// 1:ON
					payline[i] = 1;

					int[] line_data = SlotGameActivity.LINE_DATA[i];
					for (int j = 0; j < 3; j++) {
						canvas.drawBitmap(reelIconBmpDark[activity.getNowPattern(j,
								line_data[j])], this.reelIconBmpPositionX[j]
								* displayScale,
								POSITION_Y[line_data[j]] * displayScale, null);
					}
				}
			}
		}
	}

	private void suberiView(int i, Canvas canvas, Paint paint) {

		paint.setColor(0xffcccccc);
		if (activity.getPressedReelLocation()[i] !=
				activity.calcNowPatternNo(activity.getReelPositionY()[i])) {
			paint.setColor(0xffff0000);
		}
		canvas.drawText("図柄 " + activity.calcNowPatternNo(activity.getReelPositionY()[i]),
				(i * 60f + 145f) * displayScale, 392.5f * displayScale,
				paint);
	}

	/**
	 * 数値の描画
	 * 
	 * @param canvas
	 * @param number
	 * @param length
	 * @param x
	 * @param y
	 */
	private void drawSlotInfoNumber(Canvas canvas, int number, int length,
			float x, float y) {

		// もし8桁を超えていたら、99999999を出力
		number = (number > 99999999) ? 99999999 : number;

		// 桁数に合わせて0を足していく
		String numstr = Integer.toString(number);
		// Padding only adds digits: a value longer than length, such as 1234 with length 3, is
		// drawn with all 4 digits.
		while (numstr.length() < length) {
			numstr = "0" + numstr;
		}

		// つなげて表示
		int bitwidth = (int) (number_bmp[0].getWidth() / displayScale);
		// Digits sit bitwidth layout units apart starting at x; with 42 and length 5, the digits
		// 0, 0, 0, 4, 2 go at x, x+w and so on up to x+4w.
		for (int i = 0; i < numstr.length(); i++) {
			int num = numstr.charAt(i) - '0';
			canvas.drawBitmap(number_bmp[num], (bitwidth * i + x)
					* displayScale, y * displayScale, null);
		}
	}

	/**
	 * Turns the activity's reel offset into the y of both strip halves. Each half moves up when it
	 * would start past reelLowerLimit. With reelLength 500 and value 700, half 0 lands at
	 * -307.5+700 = 392.5, which is past 300, so it moves to -107.5. Half 1 then lands at
	 * -107.5+250 = 142.5 and stays; had it passed 300, it would have gone above half 0 instead.
	 */
	private float[] calcReelY(float value) {

		float[] result = new float[2];
		result[0] = REEL_Y_INIT + value;
		if (result[0] > reelLowerLimit) {
			result[0] -= reelLength;
		}
		result[1] = result[0] + reelLength / 2;
		if (result[1] > reelLowerLimit) {
			result[1] = result[0] - reelLength / 2;
		}
		return result;
	}

	/**
	 * Starts a new flashing thread on each call. The thread runs only while winnerAnimationFlg is
	 * nonzero, so the flag must be set first or the thread ends at once.
	 */
	public void winnerAnimationStart() {
		mWinnerAnimationLooper = new Thread(winnerAnimationRunnable);
		mWinnerAnimationLooper.start();
	}

	Runnable winnerAnimationRunnable = new Runnable() {
		public void run() {
			// Every 100 ms, flag 1 swaps frames 0 and 1 and flag 2 swaps frames 0 and 2. A stopped
			// draw loop clears the flag so this thread ends too, and on exit the frame returns to
			// 0, so draw shows the bet lines again.
			while (winnerAnimationFlg != 0) {
				if (!execFlg) {
					winnerAnimationFlg = 0;
				}

				switch (winnerAnimationFlg) {
				case 1:
					switch (machineFrameViewNo) {
					case 0:
						machineFrameViewNo = 1;
						break;
					case 1:
						machineFrameViewNo = 0;
						break;
					default:
						break;
					}
					break;
				case 2:
					switch (machineFrameViewNo) {
					case 0:
						machineFrameViewNo = 2;
						break;
					case 2:
						machineFrameViewNo = 0;
						break;
					default:
						break;
					}
					break;
				default:
					break;
				}

				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			machineFrameViewNo = 0;
		}
	};

	/**
	 * Only sets the flag and starts no thread, so a loop ended by endLoop runs again only through
	 * surfaceChanged.
	 */
	public void restartLoop() {
		execFlg = true;
	}

	/**
	 * Clears execFlg and blocks until the draw thread ends; calling it from the draw thread itself
	 * would never return.
	 */
	public void endLoop() {
		if (mLooper != null) {
			synchronized (mLooper) {
				// ループ停止をフラグで宣言
				execFlg = false;
			}

			// スレッド終了待ちをする
			try {

				mLooper.join();

			} catch (InterruptedException e) {
				// Restores the interrupt status for the caller; the draw thread may still be
				// running at this point.
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stored in layout units to match the bounds in reelTouch.
			touchx = event.getX() / displayScale;
			touchy = event.getY() / displayScale;
			touch_circle_size = 0;
			touch_circle_animation = 0;
			Log.d(TAG, "touchx " + ((int) touchx) + " touchy "
					+ ((int) touchy));

			// リールが回ってないときの処理

			if (activity.getReelState() == 0 && !activity.isReelWait()) {
				// With the reels idle, a touch bets max when nothing is bet and spins otherwise.
				if (activity.getmGlobals().getBet_total() == 0) {
					activity.pushBetMaxImageView(null);
				} else {
					activity.pushSpinImageView(null);
				}
			} else {
				// リールが回っているときの処理
				if (activity.getReelRotationStartTime() + 500 <= System
						.currentTimeMillis()) {

					// Touches in the first 500 ms of a spin are ignored. After that the touched
					// reel is stopped first; if it does not stop, the first reel from the left
					// that accepts a stop is stopped.
					for (int i = 0; i < 3; i++) {
						if (reelTouch(i)) {
							return true;
						}
					}
					for (int i = 0; i < 3; i++) {
						// リールのストップを試みる
						if (activity.pushReelStopButton(i)) {
							break;
						}
					}
				}
			}

			break;

		case MotionEvent.ACTION_UP:
			performClick();
			break;

		case MotionEvent.ACTION_MOVE:
			break;
		}
		return true;
	}

	/**
	 * True only when the touch lies inside reel i's column between y 100 and 280 and the activity
	 * accepts the stop.
	 */
	public boolean reelTouch(int i) {

		if (REELBACKGROUNDBMP_UPPER < touchy && touchy < REELBACKGROUNDBMP_UNDER
				&& reelIconBmpPositionX[i] < touchx
				&& touchx < reelIconBmpPositionX[i]
						+ (reelIconBmp[0][0].getWidth() / displayScale)) {
			if (activity.pushReelStopButton(i)) {
				return true;
			}
		}
		return false;
	}

	public float[][] getReelIconBmpPositionY() {
		return reelIconBmpPositionY;
	}

	public void setReelIconBmpPositionY(float[][] reelIconBmpPositionY) {
		this.reelIconBmpPositionY = reelIconBmpPositionY;
	}

	/**
	 * Height of a strip half in layout units, truncated.
	 */
	public int getReelIconBmpHeight(int i) {
		return (int) (reelIconBmp[i][0].getHeight() / displayScale);
	}

	public float getReelLength() {
		return reelLength;
	}

	public void setReelLength(float reelLength) {
		this.reelLength = reelLength;
	}

	public int getWinnerAnimationFlg() {
		return winnerAnimationFlg;
	}

	/**
	 * A nonzero value changes what a running flashing thread flashes; 0 ends it after its current
	 * sleep.
	 */
	public void setWinnerAnimationFlg(int winnerAnimationFlg) {
		this.winnerAnimationFlg = winnerAnimationFlg;
	}

	public boolean isExecFlg() {
		return execFlg;
	}

	public void setExecFlg(boolean execFlg) {
		this.execFlg = execFlg;
	}

}
