/*
 * Backs up and restores the app's database file through Android's backup service. onCreate
 * registers a FileBackupHelper for the database name under FILES_BACKUP_KEY. getFilesDir is
 * redirected to the database folder so that helper, which resolves names under getFilesDir, finds
 * the database file. onBackup and onRestore pass through to BackupAgentHelper while holding the
 * shared LOCK, so within this process the two never overlap.
 */
package ralmeno.blue_sky.co.jp;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.FileBackupHelper;
import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class FileBackupAgent extends BackupAgentHelper{
    /**
     * データベース名
     */
    static final String FILENAME = "ralmeNoDataBase";
    /**
     * ファイル読み込み・書き込みで使うキー
     */
    static final String FILES_BACKUP_KEY = "db_files";

    /**
     * ログ用のタグ
     */
    static final String TAG = "FileBakupAgent";
    /**
     * バックアップ・リストアのときロックするためのオブジェクト
     */
    static final Object LOCK = new Object();
    /**
     * コンテキスト
     */
    public Context context;

    /**
     * onCreate
     */
    @Override
    public void onCreate() {
        // 対象ファイルのパスを取得
        getApplicationContext().getDatabasePath( FILENAME );
        Log.d("バックアップファイル",FILENAME);
        // ファイルバックアップの準備
        FileBackupHelper helper = new FileBackupHelper( this, FILENAME );
        // Restore routes saved data by this key, so it must stay the same between backup and
        // restore.
        addHelper( FILES_BACKUP_KEY, helper );
    }

    /**
     * 保存パス取得
     */
    @Override
    public File getFilesDir() {
        // 保存パスを取得する
        File path = getDatabasePath( FILENAME);
        // Returns the parent of the database path, so file names given to the helper resolve next
        // to the database.
        return path.getParentFile();
    }

    /**
     * データベースファイルバックアップ
     */
    @Override
    public void onBackup( ParcelFileDescriptor oldState, BackupDataOutput data,
            ParcelFileDescriptor newState ) throws IOException {

        Log.d( TAG, "Backup files..." );

        // ファイルを更新されないようにロックする
        synchronized (LOCK) {
            // ファイルのバックアップ
            super.onBackup( oldState, data, newState );
        }
    }

    /**
     * データベースファイルリストア
     */
    @Override
    public void onRestore( BackupDataInput data, int appVersionCode,
            ParcelFileDescriptor newState ) throws IOException {

        Log.d( TAG, "Restore files...");

        synchronized (LOCK) {
            // ファイルのリストア
            super.onRestore( data, appVersionCode, newState );
        }
    }
}
