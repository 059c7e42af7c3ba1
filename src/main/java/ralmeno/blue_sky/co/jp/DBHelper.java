/*
 * Creates and upgrades the app's SQLite schema: four tables on a fresh install, and only the
 * purchase and item tables on an upgrade from version 1. onCreate wraps its four statements in one
 * transaction, so a failure leaves none of them behind. The two CREATE statements shared with
 * onUpgrade use IF NOT EXISTS, so running them where the tables already exist does nothing.
 */
package ralmeno.blue_sky.co.jp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens ralmeNoDataBase at version 2. Table names here must match the DAOs, for example
 * Item_table and delete_ticket in ItemDataDao.
 */
public class DBHelper extends SQLiteOpenHelper {

   //データベースの名前
   public static final String DATABASE_NAME = "ralmeNoDataBase";
   //バージョン番号
   private static final int DATABASE_VERSION = 2;
   /*
    *  プレイデータテーブルの作成文
    *   name：名前
    *   coinPast：所持コイン数
    *   gameToday：その日のプレイ回数
    *   time：時間をlong型に変換したもの
    */
   private static final String CREATE_PLAYDARA_TABLE_SQL = "create table slot_data (rowid integer primary key autoincrement, " +
           "name String not null," +
           "coinPast integer not null," +
           "coinToday integer not null," +
           "coinTotal integer not null, " +
           "winToday integer not null, " +
           "winTotal integer not null, " +
           "gameToday integer not null," +
           "time long not null)";

   // SNSのログインIDとパスワード用
   private static final String SNS_TEBLE_CREATE = "CREATE TABLE IF NOT EXISTS snstbl (" +
           "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
           " loginid TEXT, " +
           " password TEXT" +
           ")";
    private static final String PURCHASE_TEBLE_CREATE = "CREATE TABLE IF NOT EXISTS Purchase_table (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            " orderId TEXT not null" +
            ")";
    private static final String ITEM_TEBLE_CREATE = "CREATE TABLE IF NOT EXISTS Item_table (" +
            "id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            " delete_ticket integer not null" +
            ")";


   /** コンストラクタ*/
   public DBHelper(Context context){
       // The name matches FileBackupAgent.FILENAME, which is how the backup agent finds this
       // database file.
       super(context, DATABASE_NAME, null, DATABASE_VERSION);
   }
   @Override
   public void onCreate(SQLiteDatabase db) {
       // 複数のSQLを発行可
       db.beginTransaction();

       try {
           // slot_data has no IF NOT EXISTS, so it relies on onCreate running only when the
           // database file is new.
           db.execSQL(CREATE_PLAYDARA_TABLE_SQL);
           //snsテーブル作成
           db.execSQL(SNS_TEBLE_CREATE);
           //商品購入用
           db.execSQL(PURCHASE_TEBLE_CREATE);
            db.execSQL(ITEM_TEBLE_CREATE);
           // トランザクションに成功：コミットされる
           db.setTransactionSuccessful();

       } finally {
           // トランザクションの終了
           db.endTransaction();
       }

   }

    /***
     * データーベースバージョンによって改変
     * @param db　データーベース
     * @param oldVersion　前バージョン
     * @param newVersion　新しいバージョン
     */
   @Override
   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version 1 database already has slot_data and snstbl. Going from 1 to 2 adds
        // Purchase_table and Item_table, while any upgrade starting at 2 does nothing here.
        if (oldVersion < 2) {
            //商品購入用
            db.execSQL(PURCHASE_TEBLE_CREATE);
            db.execSQL(ITEM_TEBLE_CREATE);
        }

   }
}
