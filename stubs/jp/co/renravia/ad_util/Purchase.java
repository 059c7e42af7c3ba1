// Stand-in for the in-app billing helper's purchase record (not served here).
package jp.co.renravia.ad_util;

public class Purchase {
    private final String mSku;

    Purchase(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }

    @Override
    public String toString() {
        return "Purchase(" + mSku + ")";
    }
}
