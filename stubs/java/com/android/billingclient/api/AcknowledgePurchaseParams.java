/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), class AcknowledgePurchaseParams.
 * Why a stand-in: the real client binds to the Play Store billing service, which does not exist on
 * this machine (JVM + Robolectric). Plain local behaviour: the client connects, lists details for
 * the product ids asked for (no prices known here), every purchase flow answers USER_CANCELED
 * (unpaid) and no purchase is owned. Only a test's own call to BillingTestHooks can set one.
 */
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    private final String purchaseToken;

    private AcknowledgePurchaseParams(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        private Builder() {
        }

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            if (purchaseToken == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
