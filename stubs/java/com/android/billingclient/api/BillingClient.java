/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing), class BillingClient.
 * Why a stand-in: the real client binds to the Play Store billing service, which does not exist on
 * this machine (JVM + Robolectric). Plain local behaviour: the client connects, lists details for
 * the product ids asked for (no prices known here), every purchase flow answers USER_CANCELED
 * (unpaid) and no purchase is owned. Only a test's own call to BillingTestHooks can set one.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface FeatureType {
        String SUBSCRIPTIONS = "subscriptions";
        String SUBSCRIPTIONS_UPDATE = "subscriptionsUpdate";
        String PRODUCT_DETAILS = "fff";
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public abstract boolean isReady();

    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void endConnection();

    public abstract BillingResult isFeatureSupported(String feature);

    public abstract BillingResult launchBillingFlow(Activity activity, BillingFlowParams params);

    public abstract void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener);

    public abstract void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener);

    public abstract void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener);

    public abstract void consumeAsync(ConsumeParams params, ConsumeResponseListener listener);

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            this.pendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            if (!pendingPurchases) throw new IllegalArgumentException("Pending purchases for one-time products must be supported.");
            return new LocalBillingClient(listener);
        }
    }

    static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    /** The local client: answers on the main looper, as the real one answers on its UI thread. */
    private static final class LocalBillingClient extends BillingClient {
        private final PurchasesUpdatedListener purchasesUpdatedListener;
        private final Handler main = new Handler(Looper.getMainLooper());
        private volatile boolean ready;

        LocalBillingClient(PurchasesUpdatedListener listener) {
            this.purchasesUpdatedListener = listener;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void startConnection(final BillingClientStateListener listener) {
            ready = true;
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
                }
            });
        }

        @Override
        public void endConnection() {
            ready = false;
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
            return result(BillingResponseCode.OK, "");
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            if (!ready) return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
            final Purchase purchase = BillingTestHooks.takeNextFlowPurchase();
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (purchase != null) {
                        purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK, ""),
                                Collections.singletonList(purchase));
                    } else {
                        purchasesUpdatedListener.onPurchasesUpdated(
                                result(BillingResponseCode.USER_CANCELED, "No payment on this device: the purchase flow was cancelled."),
                                null);
                    }
                }
            });
            return result(BillingResponseCode.OK, "");
        }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
            final List<ProductDetails> details = new ArrayList<>();
            for (QueryProductDetailsParams.Product p : params.getProductList()) {
                details.add(new ProductDetails(p.getProductId(), p.getProductType()));
            }
            final BillingResult r = ready ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onProductDetailsResponse(r, r.getResponseCode() == BillingResponseCode.OK
                            ? details : new ArrayList<ProductDetails>());
                }
            });
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
            final List<Purchase> owned = BillingTestHooks.owned(params.getProductType());
            final BillingResult r = ready ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.SERVICE_DISCONNECTED, "Service not connected.");
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onQueryPurchasesResponse(r, r.getResponseCode() == BillingResponseCode.OK
                            ? owned : new ArrayList<Purchase>());
                }
            });
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
            final BillingResult r = BillingTestHooks.isOwned(params.getPurchaseToken())
                    ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAcknowledgePurchaseResponse(r);
                }
            });
        }

        @Override
        public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
            final BillingResult r = BillingTestHooks.removeOwned(params.getPurchaseToken())
                    ? result(BillingResponseCode.OK, "")
                    : result(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.");
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onConsumeResponse(r, params.getPurchaseToken());
                }
            });
        }
    }
}
