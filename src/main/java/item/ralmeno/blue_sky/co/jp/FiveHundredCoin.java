/*
 * Store item for a 500-coin pack that uses the same description string and image as the other coin
 * items. On purchase it reads the coin count from MyPreferences and writes it back raised by the
 * price.
 */
package item.ralmeno.blue_sky.co.jp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import ralmeno.blue_sky.co.jp.Item;
import ralmeno.blue_sky.co.jp.MyPreferences;
import ralmeno.blue_sky.co.jp.R;

public class FiveHundredCoin extends Item{
	/**
	 * Set to 500 in the constructor; used both as the reported price and as the coins credited.
	 */
	private final int GOOGLE_PRICE;
	
	
	public FiveHundredCoin() {
		super();
		GOOGLE_PRICE = 500;
	}
	
	static FiveHundredCoin coin = new FiveHundredCoin();
	
	public static Item getInstance(){
		return coin;
	}
	
	@Override
	public int itemExplane() {
		return R.string.coin_Explane;
	}

	@Override
	public int itemName() {
		return R.string.fivehundred_coin;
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
		// Adds GOOGLE_PRICE (500) to the saved balance, e.g. 1200 becomes 1700.
		mMyPreferences.putCoin(mMyPreferences.getCoin() + GOOGLE_PRICE);
	}

}
