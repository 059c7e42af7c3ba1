/*
 * Stores slot-game state through Android SharedPreferences: the coin count, the time coins were
 * last restored, the time of leaving the roulette game, a delete time and ID per player number,
 * the auto-spin count and an SNS checkbox. Each put/get pair opens a private preferences file
 * whose name is the same as the key it stores, so every value sits alone in its own file. Writes
 * go through commit(), which saves before returning. Reads fall back to a default when nothing was
 * saved yet.
 */
package ralmeno.blue_sky.co.jp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferencesをまとめるクラス＜スロットキング＞
 * 
 */
public class MyPreferences {

	/**
	 * Held for the object's whole life and used by every accessor to open its file, so it must
	 * stay valid as long as this object is used.
	 */
	Context context;

	/**
	 * コンストラクタ
	 * 
	 * @param context
	 */
	public MyPreferences(Context context) {
		this.context = context;

	}

	/**
	 * タイマー用
	 * 
	 * @param newcurrent
	 */
	public void putTime(long newcurrent) {

		SharedPreferences pref;
		SharedPreferences.Editor editer;
		String TIME = "TIME";

		// The file name and the key are the same string, and getTime must build the same string to
		// read the value back.
		pref = context.getSharedPreferences(TIME, Context.MODE_PRIVATE);
		editer = pref.edit();
		editer.putLong(TIME, newcurrent);
		// commit() writes synchronously; its boolean result is not checked.
		editer.commit();

	}

	public long getTime() {

		SharedPreferences pref;
		String TIME = "TIME";

		pref = context.getSharedPreferences(TIME, Context.MODE_PRIVATE);
		// Returns 0 when never saved, so PointThread's first elapsed-time check measures from the
		// epoch and fills coins to the cap.
		long time = pref.getLong(TIME, 0);
		return time;

	}

	/**
	 * コインの数
	 * 
	 * @param coin
	 */
	public void putCoin(int coin) {

		SharedPreferences pref;
		SharedPreferences.Editor editer;
		String COIN = "COIN";

		pref = context.getSharedPreferences(COIN, Context.MODE_PRIVATE);
		editer = pref.edit();
		editer.putInt(COIN, coin);
		editer.commit();

	}

	public int getCoin() {

		SharedPreferences pref;
		String COIN = "COIN";

		pref = context.getSharedPreferences(COIN, Context.MODE_PRIVATE);
		// The default of 90 equals PointThread.COINMAX, so a player with no saved count starts
		// full and nothing is restored until coins are spent.
		int coin = pref.getInt(COIN, 90);
		return coin;

	}

	
	
	/**
	 * ルーレットゲームからMainへ戻ったときの時間を保存
	 * 
	 * @param newcurrent
	 */
	public void putRouletteTime(long newcurrent) {

		SharedPreferences pref;
		SharedPreferences.Editor editer;

		String exitRouletteTime = "exit_roulette_time";

		pref = context.getSharedPreferences(exitRouletteTime,
				Context.MODE_PRIVATE);
		editer = pref.edit();
		editer.putLong(exitRouletteTime, newcurrent);
		editer.commit();

	}

	public long getRouletteTime() {

		SharedPreferences pref;
		String exitRouletteTime = "exit_roulette_time";

		pref = context.getSharedPreferences(exitRouletteTime,
				Context.MODE_PRIVATE);
		long time = pref.getLong(exitRouletteTime, 0);
		return time;

	}

	/**
	 * 消去ボタンを更新するタイムを保存
	 * 
	 * @param platerNum
	 * @param svTime
	 */
	public void putDeleteTime(int platerNum, long svTime) {

		SharedPreferences pref;
		SharedPreferences.Editor editer;

		String DELETETIME = "DELETETIME";
		// Player number 3 gives both the file and the key "DELETETIME3", so each player number has
		// its own slot; getDeleteTime builds the same name.
		DELETETIME = DELETETIME + platerNum;

		pref = context.getSharedPreferences(DELETETIME, Context.MODE_PRIVATE);
		editer = pref.edit();
		editer.putLong(DELETETIME, svTime);
		editer.commit();

	}

	/**
	 * 消去ボタンを更新するタイムを取得
	 * 
	 * @param platerNum
	 */
	public long getDeleteTime(int platerNum) {

		SharedPreferences pref;
		long svTime;

		String DELETETIME = "DELETETIME";
		DELETETIME = DELETETIME + platerNum;

		pref = context.getSharedPreferences(DELETETIME, Context.MODE_PRIVATE);
		svTime = pref.getLong(DELETETIME, 0);
		return svTime;
	}

	/**
	 * ハイスコア更新時のIDを記憶
	 * 
	 * @param platerNum
	 * @param del
	 */
	public void putDeleteId(int platerNum, String del) {
		SharedPreferences pref;
		SharedPreferences.Editor editer;

		String DELETEID = "DELETEID";
		// Built the same way as the delete time, e.g. player 2 uses "DELETEID2" for both the file
		// and the key.
		DELETEID = DELETEID + platerNum;

		pref = context.getSharedPreferences(DELETEID, Context.MODE_PRIVATE);
		editer = pref.edit();
		editer.putString(DELETEID, del);
		editer.commit();

	}

	/**
	 * ハイスコア更新時のIDを取得
	 * 
	 * @param platerNum
	 */
	public String getDeleteId(int platerNum) {
		SharedPreferences pref;
		String Del;

		String DELETEID = "DELETEID";
		DELETEID = DELETEID + platerNum;

		pref = context.getSharedPreferences(DELETEID, Context.MODE_PRIVATE);
		Del = pref.getString(DELETEID, "");
		return Del;
	}

	/**
	 * オート設定時の回数を保存
	 * 
	 * @param autoSpinCount
	 */
	public void putAutoSpinCount(int autoSpinCount) {

		SharedPreferences pref;
		SharedPreferences.Editor editer;
		String AUTOSPINCOUNT = "AUTOSPINCOUNT";

		pref = context
				.getSharedPreferences(AUTOSPINCOUNT, Context.MODE_PRIVATE);
		editer = pref.edit();
		editer.putInt(AUTOSPINCOUNT, autoSpinCount);
		editer.commit();

	}

	/**
	 * オート設定時の回数を取得
	 */
	public int getAutoSpinCount() {

		SharedPreferences pref;

		String AUTOSPINCOUNT = "AUTOSPINCOUNT";

		pref = context
				.getSharedPreferences(AUTOSPINCOUNT, Context.MODE_PRIVATE);
		// 0 when unset, which ReelThread treats as no automatic spins left.
		int autoSpinCount = pref.getInt(AUTOSPINCOUNT, 0);
		return autoSpinCount;

	}

	/**
	 * ＳＮＳチェックボックスを保存
	 * 
	 * @param SnsPopup
	 */
	public void putSnsPopup(boolean SnsPopup) {
		SharedPreferences pref;
		SharedPreferences.Editor editer;

		String SNSPOPUP = "SNSPOPUP";

		pref = context.getSharedPreferences(SNSPOPUP, Context.MODE_PRIVATE);
		editer = pref.edit();
		editer.putBoolean(SNSPOPUP, SnsPopup);
		editer.commit();

	}
	
	/**
	 * ＳＮＳチェックボックスを取得
	 */
	public boolean getSnsPopup(){
		SharedPreferences pref;
		String SNSPOPUP = "SNSPOPUP";
		
		pref = context.getSharedPreferences(SNSPOPUP, Context.MODE_PRIVATE);
		// false when the checkbox was never saved.
		boolean snsPopup = pref.getBoolean(SNSPOPUP, false);
		return snsPopup;
	}
	
}
