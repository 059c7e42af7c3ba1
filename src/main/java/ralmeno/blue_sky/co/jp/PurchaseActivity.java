/*
 * Shows one purchasable item and runs its in-app billing purchase through IabHelper, then credits
 * the item to the local database. onCreate reads the item number from the intent, fills the screen
 * from Item and starts billing setup. Once setup succeeds, an inventory query consumes any of the
 * six products that are still owned. InAppBilling maps the item number to a product ID and
 * launches the purchase flow, and onActivityResult hands the result back to IabHelper. The
 * purchase listener then consumes the product, and the consume listener credits it and closes the
 * screen. The helper and the database connection opened in onCreate are released in onDestroy.
 */
package ralmeno.blue_sky.co.jp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import jp.co.renravia.ad.AdController;
import jp.co.renravia.ad_util.IabHelper;
import jp.co.renravia.ad_util.IabResult;
import jp.co.renravia.ad_util.Inventory;
import jp.co.renravia.ad_util.Purchase;

/**
 * 購入確認画面＜スロットキング＞
 * 
 */
public class PurchaseActivity extends Activity {

	static final String TAG = "PurchaseActivity";

	private Context context;// コンテキストを定義

	private DBHelper dbHelper;
	private SQLiteDatabase sqliteDatabase;
	private ItemDataDao itemDataDao;
	/**
	 * Starts as the shared instance and is replaced by the database row each time getDelTicket
	 * runs.
	 */
	private ItemData itemData = ItemData.getInstance();
	public AdController mAdController;

	private TextView itemName, itemExplane;
	private ImageView itemImage;

	private TextView delete_ticket;

	private ImageButton googleImageButton;

	private Item item;

	/**
	 * 1 is the delete ticket and 2 to 6 are the coin packs in the order of the SKU constants; it
	 * is set from the intent and overwritten by the consume listener.
	 */
	private int itemId;

	// billing
	IabHelper mHelper;

	// 課金アイテム
	static final String SKU_DELETE_TICKET_1 = "delete_ticket_1";
	static final String SKU_COIN100 = "coin_100";
	static final String SKU_COIN300 = "coin_300";
	static final String SKU_COIN500 = "coin_500";
	static final String SKU_COIN1000 = "coin_1000";
	static final String SKU_COIN2000 = "coin_2000";

	// 購入結果のリクエストコード
	static final int RC_REQUEST = 10001;

	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	/*
	 * 所持アイテム照会完了リスナー
	 */
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Runs after the query that onCreate starts once setup has succeeded; a failed query
		// leaves owned products untouched until the next time this screen opens.
		@Override
		public void onQueryInventoryFinished(IabResult result,
				Inventory inventory) {
			Log.d(TAG, "Query inventory finished.");

			// 照会に失敗した場合は何もしない
			if (result.isFailure()) {
				Log.d(TAG, "Failed to query inventory: " + result);
				return;
			} else {
				Log.d(TAG, "Query inventory was successful.");
			}
			// 未消費のアイテムを消費する
			inventory(inventory, SKU_DELETE_TICKET_1);
			// Each owned product starts its own asynchronous consume, and every consume ends in
			// finish(), so a product still owned from before gets credited and then closes this
			// screen.
			inventory(inventory, SKU_COIN100);
			inventory(inventory, SKU_COIN300);
			inventory(inventory, SKU_COIN500);
			inventory(inventory, SKU_COIN1000);
			inventory(inventory, SKU_COIN2000);

		}
	};
	/**
	 * On failure the screen just closes and nothing is credited; on success crediting is left to
	 * the consume listener.
	 */
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			Log.d(TAG, "Purchase finished: " + result + ", purchase: "
					+ purchase);

			if (result.isFailure()) {
				// Handle error
				finish();
				return;
			} else if (!verifyDeveloperPayload(purchase)) {
				finish();
				return;
			} else {

				Log.d(TAG, "Purchase successful.");
				// Crediting waits until consumption succeeds, so a product whose consume fails
				// stays owned and is picked up by the inventory query the next time this screen
				// opens.
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);

			}
		}
	};
	/**
	 * Shared by new purchases and by leftover products found in the inventory.
	 */
	IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (result.isSuccess()) {

				// This reverses the switch in InAppBilling, e.g. "coin_300" sets 3; an unmatched
				// SKU leaves the earlier itemId in place.
				if (purchase.getSku().equals(SKU_DELETE_TICKET_1)) {
					itemId = 1;
				} else if (purchase.getSku().equals(SKU_COIN100)) {
					itemId = 2;
				} else if (purchase.getSku().equals(SKU_COIN300)) {
					itemId = 3;
				} else if (purchase.getSku().equals(SKU_COIN500)) {
					itemId = 4;
				} else if (purchase.getSku().equals(SKU_COIN1000)) {
					itemId = 5;
				} else if (purchase.getSku().equals(SKU_COIN2000)) {
					itemId = 6;
				}

				Log.d(TAG, itemId + " を消費します");

				// 購入アイテムをDBへ反映
				final DBHelper dbHelper = new DBHelper(context);
				SQLiteDatabase sqliteDatabase = dbHelper.getReadableDatabase();

				Item itemClass = Item.settingItem(itemId);
				itemClass.buyGoogle(sqliteDatabase, getApplicationContext());

				sqliteDatabase.close();
				dbHelper.close();

			}

			// Runs whether or not consumption succeeded, so the screen always closes after a
			// consume attempt.
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getApplicationContext();
		// 音量設定
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		setContentView(R.layout.purchase);

		mAdController = new AdController(getString(R.string.ad_unit_id),
				this.findViewById(R.id.adMobView),
				getApplicationContext(), null, null);

		googleImageButton = (ImageButton) findViewById(R.id.GoogleImageButton);

		// Defaults to 1, the delete ticket, when the intent carries no item number.
		itemId = getIntent().getIntExtra("itemId", 1);

		item = Item.settingItem(itemId);

		itemName = (TextView) findViewById(R.id.ItemNameTextView);
		itemName.setText(item.itemName());

		itemExplane = (TextView) findViewById(R.id.ItemExplaneTextView);
		itemExplane.setText(item.itemExplane());

		itemImage = (ImageView) findViewById(R.id.ItemImageView);
		itemImage.setBackgroundResource(item.View());

		mHelper = new IabHelper(this, base64EncodedPublicKey);

		mHelper.enableDebugLogging(true);

		// Setup is asynchronous; only a successful setup goes on to query the inventory.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			@Override
			public void onIabSetupFinished(IabResult result) {
				if (result.isSuccess()) {
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});

		// Kept open for getDelTicket on every resume, and closed in onDestroy.
		dbHelper = new DBHelper(getApplicationContext());
		sqliteDatabase = dbHelper.getReadableDatabase();
		itemDataDao = new ItemDataDao(sqliteDatabase, getApplicationContext());

	}

	public void inventory(Inventory inventory, String checkSku) {
		// Null when this product is not currently owned.
		Purchase sampleItem_tm = inventory.getPurchase(checkSku);

		if (sampleItem_tm != null && verifyDeveloperPayload(sampleItem_tm)) {

			Log.d(TAG, "We have " + checkSku + ". Consuming it.");
			mHelper.consumeAsync(inventory.getPurchase(checkSku),
					mConsumeFinishedListener);

		}

	}

	boolean verifyDeveloperPayload(Purchase p) {

		// 開発者ペイロードは検証せず常に許可する
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		mAdController.onResume();
		// Refreshes the ticket count on every resume, including when billing returns to this
		// screen.
		setDelView();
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
	protected void onPause() {
		super.onPause();
		mAdController.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 広告部分
		mAdController.onDestroy();

		// The helper is disposed once and then cleared, so a second pass through this code skips
		// it.
		if (mHelper != null) {
			mHelper.dispose();
			mHelper = null;
		}

		// Closes the connection that onCreate opened for itemDataDao.
		sqliteDatabase.close();
		dbHelper.close();

	}

	/**
	 * googleInApp課金確認
	 * 
	 * @param v
	 */
	public void InAppBilling(View v) {

		// Hidden so that the purchase flow cannot be started a second time from this screen.
		googleImageButton.setVisibility(View.GONE);

		String payload = "";
		String sku = null;

		switch (itemId) {
		case 1:
			// 削除チケット
			sku = SKU_DELETE_TICKET_1;
			break;
		case 2:
			// コイン100
			sku = SKU_COIN100;
			break;
		case 3:
			// コイン300
			sku = SKU_COIN300;
			break;
		case 4:
			// コイン500
			sku = SKU_COIN500;
			break;
		case 5:
			// コイン1000
			sku = SKU_COIN1000;
			break;
		case 6:
			// コイン2000
			sku = SKU_COIN2000;
			break;

		default:
			break;
		}
		Log.d(TAG, "購入リクエスト " + sku);

		// Google Play's answer comes back through onActivityResult with RC_REQUEST, and IabHelper
		// passes it on to mPurchaseFinishedListener.
		mHelper.launchPurchaseFlow(this, sku, RC_REQUEST,
				mPurchaseFinishedListener, payload);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);
		// handleActivityResult returns true when the result belonged to IabHelper's purchase flow.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// 課金処理以外の結果は通常どおり処理する
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			Log.d(TAG, "onActivityResult handled by IABUtil.");
		}
	}

	/**
	 * 消去ボタンのチケット数
	 */
	private int getDelTicket() {
		// Reads row 1 and keeps it in itemData.
		itemData = itemDataDao.selectById(1);
		return itemData.getDelete_ticket();
	}

	/**
	 * 購入完了後　消去ボタンチェック
	 */
	public void setDelView() {

		// Only the delete ticket (item 1) shows an owned count.
		if (itemId == 1) {
			delete_ticket = (TextView) findViewById(R.id.DeletTextView1);
			delete_ticket.setVisibility(View.VISIBLE);
			delete_ticket.setText(getString(R.string.del_num)
					+ getDelTicket());
		}

	}

}
