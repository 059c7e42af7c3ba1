/*
 * Main menu after the splash. Five image buttons lead to game select, the shop, the rules page,
 * the leaderboard and the developer's store page, and an ad banner runs through AdController.
 * Sign-in comes from BaseGameActivity: success stores the player name in Globals, and failure
 * closes the menu. A PointThread built on MyPreferences runs only while the screen is in front,
 * started in onResume and told to stop in onPause. onDestroy saves the current time through
 * MyPreferences, and the public methods that take a View pass share text to Sns.
 */
package ralmeno.blue_sky.co.jp;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameActivity;
import com.google.example.games.basegameutils.GameHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import jp.co.renravia.ad.AdController;
import jp.co.renravia.commonlib.Sns;

public class MainMenuActivity extends BaseGameActivity implements GameHelper.GameHelperListener, View.OnClickListener {
    private static final String TAG = "MainMenuActivity";
    private final MainMenuActivity self = this;
    private FirebaseAnalytics mAnalytics;
    private Globals mGlobals;
    private MyPreferences mMyPreferences;
    public AdController mAdController;
    /**
     * メインメニュー
     */
    //スロット選択ボタン
    private ImageButton btnStart;
    //景品交換ボタン
    private ImageButton btnExchenge;
    //ルールアクションボタン
    private ImageButton btnRule;
    //ランキングボタン
    private ImageButton btnRank;
    //その他アプリボタン
    private ImageButton btnMoreApps;
    PointThread pointThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 呼び出し元のアクティビティへ音量ボタンで音量調節可能
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // レイアウトのセット
        setContentView(R.layout.mainmenu);
        //　管理用クラス
        mAnalytics = FirebaseAnalytics.getInstance(self);
        // The name set on sign-in is kept in the application object for the game's ranking post.
        mGlobals = (Globals) getApplication();
        mMyPreferences = new MyPreferences(this);
        // 選択ボタンの初期化
        btnStart = (ImageButton)findViewById(R.id.MainStart);
        btnStart.setOnClickListener(this);
        btnExchenge = (ImageButton)findViewById(R.id.MainExchange);
        btnExchenge.setOnClickListener(this);
        btnRule = (ImageButton)findViewById(R.id.MainRule);
        btnRule.setOnClickListener(this);
        btnRank = (ImageButton)findViewById(R.id.MainRanking);
        btnRank.setOnClickListener(this);
        btnMoreApps = (ImageButton)findViewById(R.id.MainMoreApps);
        btnMoreApps.setOnClickListener(this);


        //広告の管理クラス
        mAdController = new AdController(getString(R.string.ad_unit_id),
                findViewById(R.id.adMobView), getApplicationContext(), null, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mAdController.onResume();
        //自動回復スレッド起動 activity起動中だけ
        pointThread = new PointThread(mMyPreferences);
        pointThread.setThreadRoop(true);
        pointThread.start();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop(){
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAdController.onPause();
        //自動回復のスレッド一時停止　activity停止時に呼び出し
        if (pointThread != null) {
            // Clearing the flag is how the loop is stopped; the thread object is replaced on the
            // next onResume.
            pointThread.setThreadRoop(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAdController.onDestroy();
        //現在時刻をlong型で取得
        long time = System.currentTimeMillis();
        // Saved on destroy, so the stored value records when the menu last closed.
        mMyPreferences.putTime(time);
    }

    @Override
    public void onClick(View v){
        // インテントの準備
        Intent i;

        // Views are matched by identity, so a click from any other view does nothing.
        if(v == btnStart){
            //Mainメニュー からゲーム選択画面にシフトする
            i = new Intent(getApplication(), SelectBetActivity.class);
            this.startActivity(i);
        } else if (v == btnExchenge) {
            i = new Intent(getApplicationContext(),ShopActivity.class);
            startActivity(i);
        } else if(v == btnRule){
            // ゲームのルールを説明するページを開く
            Uri uri =  Uri.parse(getString(R.string.PlayRule));
            i  = new Intent(Intent.ACTION_VIEW, uri);
            this.startActivity(i);
        } else if(v == btnRank){
            // Without sign-in, tapping ranking does nothing. 5001 is only the request code passed
            // with the leaderboard intent.
            if (isSignedIn()) {
                //ランキング表示
                startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(getApiClient()), 5001);
            }
        } else if(v == btnMoreApps){
            // 開発元のアプリ一覧ページを開く
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio");
            i  = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(i);
        }
    }
    /** ユーザ情報取得でエラーだった場合 */
    @Override
    public void onSignInFailed() {

        // When sign-in fails the menu closes, and no retry is offered here.
        finish();
    }

    /** ユーザ情報取得に接続できた場合 */
    @Override
    public void onSignInSucceeded() {
        // ユーザ名取得
        mGlobals.setName(Games.Players.getCurrentPlayer(getApiClient()).getDisplayName());
    }

    /***
     * 好評価ステータスリスナー
     * @param v
     */
    public void reviewImageButtonOnClick(View v) {
        Sns.review(this);
    }

    /***
     * フェイスブックのシェアクラスを呼び出し
     * @param v
     */
    public void logoFaceBookImageButtonOnClick(View v) {
        Sns.button_facebook(this,getString(R.string.introduce_facebook));
    }
    /***
     * twitterのシェアクラスを呼び出し
     * @param v
     */
    public void logoTwitterImageButtonOnClick(View v){
        Sns.button_twitter(this,getString(R.string.introduce_line));
    }
    /***
     * line共有クラスを呼び出し
     * @param v
     */
    public void logoLineImageButtonOnClick(View v) {

        Sns.button_line(this,getString(R.string.introduce_line));
    }
    /** 微博のシェアクラスを呼び出し*/
    public void logoWeiboImageButtonOnClick(View v){
        Sns.button_sinaWeibo(this,getString(R.string.introduce_weibo));
    }


}
