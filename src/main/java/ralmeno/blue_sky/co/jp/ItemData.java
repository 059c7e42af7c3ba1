/*
 * Holds one Item_table row: its id and its delete_ticket count.
 */
package ralmeno.blue_sky.co.jp;

public class ItemData {
    /**
     * This is the only instance: getInstance returns it and selectById fills it, so every holder
     * sees the last row read or set.
     */
    private static ItemData item_class=new ItemData();

    private ItemData(){

    }
    public static ItemData getInstance(){
        return item_class;
    }

    //プライマルキー
    private int id;


    private int delete_ticket;

    /**
     * @return　プライマルキーが返ってくる
     */
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return　消費チケットの値が返ってくる
     */
    public int getDelete_ticket() {
        return delete_ticket;
    }

    public void setDelete_ticket(int delete_ticket) {
        this.delete_ticket = delete_ticket;
    }
}
