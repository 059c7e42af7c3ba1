/*
 * Store item for a 100-coin pack that uses the same description string and image as the other coin
 * items. On purchase it reads the coin count from MyPreferences and writes it back raised by the
 * price.
 */
package item.ralmeno.blue_sky.co.jp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ralmeno.blue_sky.co.jp.Item;
import ralmeno.blue_sky.co.jp.MyPreferences;
import ralmeno.blue_sky.co.jp.R;

public class OneHundredCoin extends Item{
	/**
	 * Set to 100 in the constructor; used both as the reported price and as the coins credited.
	 */
	private final int GOOGLE_PRICE;
	
	public OneHundredCoin() {
		super();
		GOOGLE_PRICE = 100;
	}

	static OneHundredCoin coin = new OneHundredCoin();
	
	public static Item getInstance(){
		return coin;
	}

	@Override
	public int itemExplane() {
		return R.string.coin_Explane;
	}

	@Override
	public int itemName() {
		return R.string.onehundred_coin;
	}

	@Override
	public int View() {
		return R.drawable.payment_coin_000;
	}

	@Override
	public int googlePrice() {
		return GOOGLE_PRICE;
	}

	@Override
	public void buyGoogle(SQLiteDatabase database, Context context) {
		MyPreferences mMyPreferences = new MyPreferences(context);
		// Adds GOOGLE_PRICE (100) to the saved balance, e.g. 1200 becomes 1300.
		mMyPreferences.putCoin(mMyPreferences.getCoin() + GOOGLE_PRICE);
	}
}
