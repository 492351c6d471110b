/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), class BillingResult.
 * Why a stand-in: the real client binds to the Play Store billing service, which does not exist on
 * this machine (JVM + Robolectric). Plain local behaviour: the client connects, lists details for
 * the product ids asked for (no prices known here), every purchase flow answers USER_CANCELED
 * (unpaid) and no purchase is owned. Only a test's own call to BillingTestHooks can set one.
 */
package com.android.billingclient.api;

public final class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }

    public static final class Builder {
        private int responseCode;
        private String debugMessage = "";

        private Builder() {
        }

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            BillingResult r = new BillingResult();
            r.responseCode = responseCode;
            r.debugMessage = debugMessage;
            return r;
        }
    }
}
