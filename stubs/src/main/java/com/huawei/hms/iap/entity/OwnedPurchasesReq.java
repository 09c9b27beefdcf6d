/* Stand-in for the Huawei IAP request (com.huawei.hms:iap), which is not served: asks for the
 * purchases the signed-in Huawei account owns, of one price type. */
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    private int priceType;

    public int getPriceType() {
        return priceType;
    }

    public void setPriceType(int priceType) {
        this.priceType = priceType;
    }
}
