/*
 * Base type for buyable coin items. Each subclass supplies resource ids for its name, price label,
 * picture and description, and handles its own purchase against the database. settingItem maps an
 * item id to the shared instance from that subclass's getInstance.
 */
package ralmeno.blue_sky.co.jp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import item.ralmeno.blue_sky.co.jp.FiveHundredCoin;
import item.ralmeno.blue_sky.co.jp.OneHundredCoin;
import item.ralmeno.blue_sky.co.jp.OneThousandCoin;
import item.ralmeno.blue_sky.co.jp.ThreeHundredCoin;
import item.ralmeno.blue_sky.co.jp.TwoThousandCoin;

public abstract class Item {
    //各アイテムの名前を返す
    public abstract int itemName();
    //グーグルプレイの値段表示
    public abstract int googlePrice();
    //表示する画像
    public abstract int View();
    //アイテムの説明
    public abstract int itemExplane();
    /**
     * googleplayの仮想通貨で買う
     * @param mDB sqlite
     * @param context
     */
    public abstract void buyGoogle(SQLiteDatabase mDB,Context context);
    /** アイテムの判別 */
    public static Item settingItem(int ItemId){
        // Ids 1 and 2 both give OneHundredCoin. Any id outside 1 to 6 leaves this null, so callers
        // must check for null.
        Item buyItem = null;
        switch (ItemId) {
            case 1:
            case 2:
                buyItem = OneHundredCoin.getInstance();
                break;
            case 3:
                buyItem = ThreeHundredCoin.getInstance();
                break;
            case 4:
                buyItem = FiveHundredCoin.getInstance();
                break;
            case 5:
                buyItem = OneThousandCoin.getInstance();
                break;
            case 6:
                buyItem = TwoThousandCoin.getInstance();
                break;
        }
        return buyItem;
    }
}
