/*
 * Reads and writes Item_table rows through a database handle that the caller opens and closes.
 * Each write calls BackupManager.dataChanged so Android schedules a backup, which FileBackupAgent
 * carries out by copying the database file. selectById returns the shared ItemData instance rather
 * than a new object.
 */
package ralmeno.blue_sky.co.jp;

import android.app.backup.BackupManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

//アイテムテーブルへのアクセス
public class ItemDataDao {

    private final String TABLE_NAME = "Item_table";
    //id
    private final String COLUMN_ID = "id";
    //トークン消費用
    private final String COLUMN_DELETE_TICKET ="delete_ticket";
    //一応上2つが入っている
    private final String[] COLOMNS = {COLUMN_ID ,COLUMN_DELETE_TICKET };

    private SQLiteDatabase sqliteDatabase;
    private Context context;
    private BackupManager backupManager;

    /** コンストラクタ */
    public ItemDataDao(SQLiteDatabase sqliteDatabase,Context context){
        super();
        this.sqliteDatabase= sqliteDatabase;
        this.context=context;
        //バックアップ用オブジェクト
        backupManager=new BackupManager(context);
    }

    /**
     * インサートを行う
     * @param item_class　アイテム状況
     */
    public void insert(ItemData item_class){
        ContentValues values = new ContentValues();
        //データ数のカラムを追加　カラムの名前とデーターの数字を渡す
        values.put(COLUMN_DELETE_TICKET,item_class.getDelete_ticket());
        //↑でセットされたバリューに対しそのDBにデーターを挿入する
        sqliteDatabase.insert(TABLE_NAME , null, values);

        // データーが更新されることを通知する
        backupManager.dataChanged();
    }

    /**
     * データーのアップデートを行う
     * 一件づつしか更新できない
     * @param itemData
     */
    public void update(ItemData itemData) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_DELETE_TICKET,itemData.getDelete_ticket());

        // Changes only the row whose id matches; if no row matches, nothing is changed.
        String whereClause = COLUMN_ID + " = " + itemData.getId();
        sqliteDatabase.update( TABLE_NAME, values, whereClause, null );
        // データーが更新されることを通知する
        backupManager.dataChanged();
    }
    /**
     * IDで検索をかけデーターをかえす
     * @param ID
     * @return　見つかったデーター、なければnull
     */
    public ItemData selectById(int ID){

        String selection = COLUMN_ID + " = " + ID;
        // クエリーの実行
        Cursor cursor = sqliteDatabase.query(TABLE_NAME, COLOMNS, selection, null, null,null, null);
        ItemData item_class = null;
        // On a fresh cursor this moves to the first row. Column 0 is id and column 1 is
        // delete_ticket, following the COLOMNS order.
        if (cursor.moveToNext()) {
            //シングルトンのインスタンスを取得
            item_class=ItemData.getInstance();
            item_class.setId(cursor.getInt(0));
            item_class.setDelete_ticket(cursor.getInt(1));
            cursor.close();

        } else {
            cursor.close();
            item_class = null;
        }
        return item_class;
    }
}
