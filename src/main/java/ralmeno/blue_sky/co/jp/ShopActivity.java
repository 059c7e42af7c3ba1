/*
 * Shows the saved coin count and offers coin packs for purchase, opening PurchaseActivity with the
 * chosen pack as an item id. The count is refreshed in onResume, so it includes purchases made on
 * the purchase screen when the user returns. A banner ad controller follows the activity's resume,
 * pause and destroy.
 */
package ralmeno.blue_sky.co.jp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import jp.co.renravia.ad.AdController;

public class ShopActivity extends Activity implements View.OnClickListener {

    private ImageButton buyCoin;
    private TextView coin;


    public AdController mAdController;
    private MyPreferences mMyPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.select_shop);
        mAdController = new AdController(getString(R.string.ad_unit_id), this.findViewById(R.id.adMobView), getApplicationContext(), null,
                null);

        //インスタンス生成
        mMyPreferences = new MyPreferences(this);
        buyCoin = (ImageButton)findViewById(R.id.BuyCoinImageButton1);
        buyCoin.setOnClickListener(this);

        // The text is set in onResume rather than here, so it is rebuilt each time the screen
        // comes back to the front.
        coin = (TextView)findViewById(R.id.CoinTextView003);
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

        mAdController.onResume();


        coinStatusUpdate();
    }


    @Override
    protected void onPause() {
        super.onPause();

        mAdController.onPause();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdController.onDestroy();
    }

    @Override
    public void onClick(View arg0) {

        // Only the buy button is registered with this listener.
        if (buyCoin == arg0) {
            itemListDialog();
        }

    }

    private void itemListDialog() {
        AlertDialog.Builder itemDialog = new AlertDialog.Builder(this);
        itemDialog.setIcon(R.drawable.icon);

        // Five packs, in the order in which the dialog lists them.
        final CharSequence[] coins = {
            getString(R.string.onehundred_coin),
            getString(R.string.threehundred_coin),
            getString(R.string.fivehundred_coin),
            getString(R.string.onethousand_coin),
            getString(R.string.twothousand_coin)};

        itemDialog.setTitle(getString(R.string.purchase_coin));
        itemDialog.setItems(coins, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // 選択されたアイテムの購入画面へ移る

                Intent i = new Intent(getApplicationContext(), PurchaseActivity.class);
                // The item id is the list position plus 2, so the first pack (index 0) sends 2 and
                // the last (index 4) sends 6. This screen stays open underneath, so returning runs
                // onResume and updates the count.
                i.putExtra("itemId", which + 2);
                startActivity(i);
            }
        });


        // キャンセルボタン
        itemDialog.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }
       );

        itemDialog.create().show();

    }

    private void coinStatusUpdate() {
        // Builds the same label as the stake screen: the coin text, the stored count, then the
        // piece text.
        String setString = String.format(getString(R.string.coin));
        setString += mMyPreferences.getCoin();
        setString += String.format(getString(R.string.piece));

        coin.setText(setString);
    }


}
