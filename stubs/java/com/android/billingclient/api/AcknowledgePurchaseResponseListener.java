/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), interface AcknowledgePurchaseResponseListener.
 * Why a stand-in: the real client binds to the Play Store billing service, which does not exist on
 * this machine (JVM + Robolectric). Plain local behaviour: the client connects, lists details for
 * the product ids asked for (no prices known here), every purchase flow answers USER_CANCELED
 * (unpaid) and no purchase is owned. Only a test's own call to BillingTestHooks can set one.
 */
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
