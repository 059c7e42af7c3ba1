/*
 * Application object holding per-process player state: name, coins, games today, bet and payout
 * totals and ranking. It also keeps the selected machine id in MachineData. Activities reach it by
 * casting getApplication(), as MainMenuActivity does to store the signed-in name. Nothing here is
 * written to disk, so the values reset when the process restarts.
 */
package ralmeno.blue_sky.co.jp;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

public class Globals extends MultiDexApplication {

	//名前
	private String name;
	//所持コイン 初期値90
	private int coin_past = 90;
	//今日プレイしたゲーム数
	private int game_today;
	//ベットの合計
	private int bet_total;
	//当たりの払い出し合計
	private int winner_paid;
	//自分のランキング
	private int my_ranking;

	MachineData mMachineData = new MachineData();
	public static class MachineData {
		private int selectmachineId;

		public int getSelectmachineId() {
			return selectmachineId;
		}
		public void setSelectmachineId(int selectmachineId) {
			this.selectmachineId = selectmachineId;
		}

	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getCoin_past() {
		return coin_past;
	}
	/**
	 * Coins never go below 90: setCoin_past(40) stores 90, while setCoin_past(150) stores 150.
	 */
	public void setCoin_past(int coin_past) {
		//残り玉が90未満になるのを防ぐため
		if (coin_past<90) {
			coin_past=90;
		}
		this.coin_past = coin_past;
	}
	public int getGame_today() {
		return game_today;
	}
	public void setGame_today(int gameToday) {
		this.game_today = gameToday;
	}
	public int getBet_total() {
		return bet_total;
	}
	public void setBet_total(int betTotal) {
		this.bet_total = betTotal;
	}
	public int getWinner_paid() {
		return winner_paid;
	}
	public void setWinner_paid(int winnerPaid) {
		this.winner_paid = winnerPaid;
	}
	public int getMy_ranking() {
		return my_ranking;
	}
	public void setMy_ranking(int myRanking) {
		this.my_ranking = myRanking;
	}

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the extra dex files before other app code runs, which is why it sits in
        // attachBaseContext.
        MultiDex.install(this);
    }
}
