/*
 * Runs a version check against the server, a notice fetch on its own thread and the item-row setup
 * side by side. The HTTP callbacks then choose between the update prompt and the timed move to the
 * menu. onSuccess sets versionUpDialog before onFinish reads it, so the notice is skipped whenever
 * an update is offered. Only onFinish schedules waitLogo, and it also runs after onFailure, so a
 * failed request still reaches the menu.
 */
package ralmeno.blue_sky.co.jp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.io.UnsupportedEncodingException;

import jp.co.renravia.infodialog.GetInfomationThread;
import jp.co.renravia.infodialog.MessageDialogActivity;

import org.apache.http.Header;

/**
 * Boot screen. It checks the server version, shows any notice, makes sure item row id 1 exists,
 * then, unless an update is offered, opens MainMenuActivity about 1.5 s (SLEEP_TIME plus 500 ms)
 * after the version answer.
 */
public class BootSplashActivity extends Activity {
    protected static final String TAG = "BootSplashActivity";
    /**
     * The body is read as text holding one "=" with the number after it; stringFormat does the
     * parsing.
     */
    private final String VERSION_CODE_URL="http://app-server.example/version.html";
    private GetInfomationThread getInfomationThread;
    /**
     * Set only in onSuccess. onFinish reads it to keep the boot screen up and to skip the notice
     * dialog.
     */
    private boolean versionUpDialog = false;

    /**
     * Last step: opens the menu and finishes this activity, so Back does not return to the splash.
     */
    private final Runnable func = new Runnable() {
        public void run() {
            Intent i = new Intent(getApplication(), MainMenuActivity.class);
            startActivity(i);
            finish();
        }
    };
    private Handler handler = new Handler();
    private final int SLEEP_TIME = 1000;

    private SoundEffect seClass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AsyncHttpClient  mVersionCheckClient = new AsyncHttpClient ();
        mVersionCheckClient.get(VERSION_CODE_URL ,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] binary) {
                int appVersionCode = getVersionCode();//アプリのバージョンコード
                int version=stringFormat(binary);//サーバー側のバージョンコード
                // A 0 on either side means that value could not be read, so no prompt is shown.
                // For example, app 3 and server 4 asks for an update, while app 3 and server 3
                // does not.
                if ((appVersionCode < version) && 0 != version && 0 != appVersionCode) {
                    versionUpDialog=true;
                    versionCheckErrorDialog(getString(R.string.hope),getString(R.string.update));
                }
                Log.d(TAG, "onSuccess " +appVersionCode+" " +version);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] binary, Throwable error) {
            }

            // Runs after onSuccess or onFailure, once versionUpDialog is known.
            @Override
            public void onFinish() {
                //サーバーからお知らせを取得できたときのみダイアログ表示
                getInfomationDialogCreate(versionUpDialog);
                // ロゴを表示してから、メインメニューへ移る。An offered update stays, as its store link
                // is the only way on.
                if (!versionUpDialog) {
                    handler.postDelayed(waitLogo, SLEEP_TIME);
                }
        }});
        //お知らせダイアログ

        getInfomationThread=new GetInfomationThread(getApplicationContext());
        // The notice fetch runs next to the HTTP request. Its result is read only later, in
        // getInfomationDialogCreate.
        Thread mthred = new Thread(getInfomationThread);
        mthred.start();


        // 音量ボタンで音楽の音量を操作可能にする
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        setContentView(R.layout.jp_co_renravia_commonlib_bootsplash);
        // DBの準備
        DBHelper databaseHelper = new DBHelper(getApplicationContext());
        SQLiteDatabase mDB = databaseHelper.getReadableDatabase();
        // アイテムデーター作成
        ItemDataDao idd=new ItemDataDao(mDB,getApplicationContext());
        // Row 1 holds the ticket count and is created with 0 only when it is missing, so later
        // reads by id 1 find it.
        ItemData item=idd.selectById(1);
        if (item==null) {
            ItemData itemData=ItemData.getInstance();
            itemData.setId(1);
            itemData.setDelete_ticket(0);

            // insert does not write the id; the table assigns it, and a new empty table gives the
            // first row id 1.
            idd.insert(itemData);
        }
        // The DAO is not used after this, so the database is closed once the row check is done.
        mDB.close();
        databaseHelper.close();

        // SE関連
        seClass = new SoundEffect(this);
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public void onStop(){
        super.onStop();

    }

    /** ロゴ表示用 指定した時間後に実行する */
    private final Runnable waitLogo = new Runnable() {
        public void run() {
            onClick();
        }
    };
    /** ロゴ表示後の処理 */
    private void onClick() {
        // SE再生
        seClass.playMusic(R.raw.se_02);

        // A fresh main-thread Handler runs func 500 ms later, so the sound starts before the menu
        // opens.
        new Handler().postDelayed(func, 500);
    }
    /**
     * Called from onFinish with the update flag. Only when no update is offered and the notice
     * thread's isGetFlg is true does it open MessageDialogActivity over the splash.
     */
    private void getInfomationDialogCreate(boolean versionUpDialog){
        getInfomationThread.threadWait();
        if (false==versionUpDialog) {//バージョンアップダイアログを表示されればお知らせは表示されない
            //お知らせ取得フラグがtrueの場合のみ処理
            if (getInfomationThread.isGetFlg()) {
                Intent i=new Intent(getApplication(), MessageDialogActivity.class);
                startActivity(i);
            }
        }

    }
    /**
     * アプリバージョンコード取得
     * バージョンコードの比較は数値じゃなきゃダメなのでそれに適した形で取得
     * @return アプリバージョンコード
     */
    private  int getVersionCode(){
        // It stays 0 when the lookup fails, which the caller treats as unknown.
        int ver = 0;
        try {
            // versionCode is the integer from the manifest, so it compares directly with the
            // server's number.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES);
            ver = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        } catch (Exception e) {

        }
        return ver;
    }
    /**
     * Turns a body such as "version=12\r\n" into 12. It removes CR and LF, trims the outer blanks,
     * splits on "=" and parses index 1. A body with no "=", or one such as "version= 12" where the
     * part after "=" is not a plain number, gives 0, and onSuccess treats 0 as unknown.
     */
    private int stringFormat(byte[] binary){
        String versionCode = "";
        try {
            versionCode = new String(binary, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        /** 通信で返ってくるときに余分な文字列が入るのでそいつとる */
        //改行を削除し前後の空白を取り除いてから "=" で分割する
        String[] ver =versionCode.replaceAll("\r", "").replaceAll("\n", "").trim().split("=");

        int webVersion=0;
        try {
            webVersion = Integer.valueOf(ver[1]);
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException ex) {

        }
        //配列の0 == version　 1 == 数値
        return webVersion;
    }
    /**
     * The single button opens MARKET_URL and finishes the splash, so after an update prompt the
     * menu is never reached from here.
     */
    private void versionCheckErrorDialog(String title,String message){

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        /* タイトルの設定 */
        dialog.setTitle(title);

        /* 内容の設定 */
        dialog.setMessage(message);

        /* OKボタンの設定 */
        dialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int which) {

                // 市場のURLを開く
                Uri uri =  Uri.parse(MARKET_URL);
                Intent i  = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(i);
                // このアクティビティを終了
                finish();
                // ダイアログを閉じる
                dialog.dismiss();
            }

        });

        dialog.setCancelable(false); //ダイアログの外をタッチしてもキャンセルしない

        /* ダイアログを表示 */
        dialog.show();
    }

    /**
     * Searches the store by this app's package name. It is read when the update button is tapped.
     */
    private final String MARKET_URL = "http://market.android.com/search?q=pname:ralmeno.blue_sky.co.jp";
}
