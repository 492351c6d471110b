/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), class BillingTestHooks (not part of the real library: the only way to own a purchase here).
 * Why a stand-in: the real client binds to the Play Store billing service, which does not exist on
 * this machine (JVM + Robolectric). Plain local behaviour: the client connects, lists details for
 * the product ids asked for (no prices known here), every purchase flow answers USER_CANCELED
 * (unpaid) and no purchase is owned. Only a test's own call to BillingTestHooks can set one.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Test-only hooks of the billing stand-in. Nothing in the app calls these: only a test may, to
 * make the store report an owned purchase (queryPurchasesAsync) or to answer the next purchase
 * flow with a purchase instead of USER_CANCELED. Reset clears both.
 */
public final class BillingTestHooks {
    private static final Map<String, List<Purchase>> ownedForTest = new LinkedHashMap<>();
    private static Purchase nextFlowPurchaseForTest;

    private BillingTestHooks() {
    }

    /** Test only: the purchases that queryPurchasesAsync reports for this product type. */
    public static synchronized void setOwnedPurchasesForTest(String productType, List<Purchase> purchases) {
        ownedForTest.put(productType, purchases == null ? new ArrayList<Purchase>() : new ArrayList<>(purchases));
    }

    /** Test only: the next launchBillingFlow answers OK with this purchase (then back to USER_CANCELED). */
    public static synchronized void setNextPurchaseFlowResultForTest(Purchase purchase) {
        nextFlowPurchaseForTest = purchase;
    }

    public static synchronized void resetForTest() {
        ownedForTest.clear();
        nextFlowPurchaseForTest = null;
    }

    static synchronized List<Purchase> owned(String productType) {
        List<Purchase> list = ownedForTest.get(productType);
        return list == null ? Collections.<Purchase>emptyList() : new ArrayList<>(list);
    }

    static synchronized Purchase takeNextFlowPurchase() {
        Purchase p = nextFlowPurchaseForTest;
        nextFlowPurchaseForTest = null;
        return p;
    }

    static synchronized boolean removeOwned(String purchaseToken) {
        for (List<Purchase> list : ownedForTest.values()) {
            for (int i = 0; i < list.size(); i++) {
                if (purchaseToken != null && purchaseToken.equals(list.get(i).getPurchaseToken())) {
                    list.remove(i);
                    return true;
                }
            }
        }
        return false;
    }

    static synchronized boolean isOwned(String purchaseToken) {
        for (List<Purchase> list : ownedForTest.values()) {
            for (Purchase p : list) {
                if (purchaseToken != null && purchaseToken.equals(p.getPurchaseToken())) return true;
            }
        }
        return false;
    }
}
