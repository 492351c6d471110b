/*
 * Wraps one Play Billing client for the app. It connects with a bounded retry, queries product
 * details and starts purchase flows. Each completed purchase goes to server verification, then to
 * a consume or acknowledge call. Purchases arrive through onPurchasesUpdated, which matches each
 * against the cached product details and the install's hashed billing id, caches it in MMKV and
 * launches handlePurchase on an IO coroutine. handlePurchase verifies the receipt, logs revenue
 * through logPurchaseEvent, finishes the purchase with the billing call chosen by its type, and
 * resets purchaseInProgress through launchCallback. queryHistoryPurchaseVerifyAcknowledge replays
 * the same path for purchases the store still reports as unacknowledged, and the mutable fields
 * such as purchaseType, sourceTag and the two product lists are shared by all these paths, with
 * only querySubsProduct taking a lock.
 */
package app.pay

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.NewsApplication
import com.zaldatix.android.brivobex.R
import com.zaldatix.android.brivobex.network.rsp.pay.ProductItemList
import com.zaldatix.android.brivobex.network.rsp.pay.SubscriptionProduct
import com.tencent.mmkv.MMKV

import java.math.BigDecimal
import java.security.MessageDigest
import java.util.Currency
import java.util.UUID

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

import app.http.api.RequestConfig

import app.net.errors.RetryStateHolder
import app.net.errors.UserSession

import json.GsonProvider

import app.util.UpEventHelper as EventTracker
import app.util.PrefsStore as MMKVUtils
import app.util.NewsCoroutines.exceptionHandler
import app.util.showToast as toast

/**
 * A single shared instance registered as the BillingClient's PurchasesUpdatedListener, so every
 * purchase result from launchBillingFlow comes back into onPurchasesUpdated.
 */
object BillingClientWrapper :
    PurchasesUpdatedListener {

    /**
     * Set by launchBillingFlow to 1 for products of type subs and to 2 for any other type.
     * onPurchasesUpdated uses it to pick the handlePurchase type when the bought product is
     * missing from a cached list, and handlePurchase consumes for 2 and acknowledges for anything
     * else.
     */
    var purchaseType = 2
    /**
     * Details are appended by queryProductDetails and cleared at the start of querySubsProduct.
     * onPurchasesUpdated and handlePurchase match purchases against this list by productId.
     */
    val inAppProducts = ArrayList<ProductDetails>()
    /**
     * Matched against purchases the same way as inAppProducts; a purchase whose product is found
     * here is handled with type 2.
     */
    val subsProducts = ArrayList<ProductDetails>()

    /**
     * Held across the whole of querySubsProduct, so two callers can't clear and refill
     * inAppProducts at the same time.
     */
    val subsProductMutex = Mutex()
    val purchaseMutex = Mutex()

    /**
     * Compared with the purchased productId in logPurchaseEvent to decide whether the extra
     * monthly or yearly revenue events are logged.
     */
    var monthlyProductId: String = ""
    var yearlyProductId: String = ""

    /**
     * Sent as the From value of every success and failure event logged in this object.
     */
    var sourceTag: String = "-"

    /**
     * Reset to false by launchCallback once a purchase has been verified and finished.
     */
    var purchaseInProgress = false

    /**
     * Built once with the application context, this object as the purchase listener, and pending
     * purchases enabled for one-time products. It has to be connected through connectWithRetry
     * before queries or flows can succeed.
     */
    val billingClient = BillingClient.newBuilder(
        NewsApplication.getApplication()
    ).setListener(this).enablePendingPurchases(
        PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
    ).build()

    /**
     * When already connected, this reprocesses outstanding unacknowledged purchases. Otherwise it
     * only connects and does not run the history query afterwards.
     */
    suspend fun ensureBillingReady() {
        if (isReady()) {
            queryHistoryPurchaseVerifyAcknowledge()
        } else {
            connectWithRetry(0)
        }
    }

    /**
     * Receives every purchase result. For each purchase it checks the account id, product list and
     * order id, dropping a purchase silently on any of them, and then caches and verifies it on OK
     * or reports the error code.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchaseList: List<Purchase>?
    ) {
        billingResult.billingResultToString()
        // With no purchases, the only action is a failure event carrying the response code,
        // whichever purchaseType is set.
        if (purchaseList.isNullOrEmpty()) {
            if (purchaseType == 2) {
                EventTracker.logEvent("SubscribePage_Buy_Fail", "Code", billingResult.responseCode.toString(), "From", sourceTag)
            } else {
                EventTracker.logEvent("SubscribePage_Buy_Fail", "Code", billingResult.responseCode.toString(), "From", sourceTag)
            }
            return
        } else {
            for (purchase in purchaseList) {
                purchase.toString()
                purchase.toString()
                val userId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""

                // only purchases made with this install's billing id are handled
                if (userId != getBillingUserId()) {
                    continue
                }

                purchase.purchaseToString()
                val skus = purchase.products
                // Only the first product id is used for events, so a purchase without products is
                // skipped.
                if (skus.isEmpty()) {
                    continue
                }
                val skuId = skus[0]

                val orderId: String? = purchase.orderId
                // Purchases with a null or empty order id are skipped before any caching or
                // verification.
                if (TextUtils.isEmpty(orderId)) {
                    continue
                }

                // Each list holds the cached details whose productId appears among the purchase's
                // products. Together the two lists decide which handlePurchase type runs and which
                // failure toasts show.
                val subProductList = subsProducts.filter {
                    purchase.products.contains(
                        it.productId
                    )
                }
                val iapProductList = inAppProducts.filter {
                    purchase.products.contains(
                        it.productId
                    )
                }

                // This switch runs once per purchase, so a result carrying several purchases
                // repeats these actions for each one, including the reconnect on
                // SERVICE_DISCONNECTED.
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        // here when purchase completed, process a product like consume or acknowledge
                        val arrayCacheArrays = ArrayList<Purchase>()
                        var arrayCacheStr = ""
                        // Rebuilds the cached purchase list from an int count stored under the
                        // _array_index key, then one Gson JSON string per index key. A decode that
                        // throws counts as 0 or as an empty entry, and empty entries are skipped.
                        runCatching {
                            var size = 0
                            try {
                                size = MMKV.defaultMMKV()
                                    .decodeInt("PURCHASE_TOKEN_LIST_array_index")
                            } catch (e: Exception) {
                                e.toString()
                            }
                            for (index in 0 until size) {
                                val tempValue = try {
                                    MMKV.defaultMMKV().decodeString("PURCHASE_TOKEN_LIST$index") ?: ""
                                } catch (e: Exception) {
                                    e.toString()
                                    ""
                                }
                                // Kept outside the loop so the failure handler can report the last
                                // raw string read.
                                arrayCacheStr = tempValue
                                if (!TextUtils.isEmpty(tempValue)) {
                                    arrayCacheArrays.add(GsonProvider.getGson().fromJson(tempValue, object : TypeToken<Purchase>() {}.type))
                                }
                            }
                        }.onFailure {
                            // the cached list can't be read: report it and drop the cache
                            try {
                                // The Crashlytics custom keys attach the current user and the
                                // offending raw value to the recorded exception.
                                FirebaseCrashlytics.getInstance().setCustomKey("User", UserSession.getCurrentUser()?.toString() ?: "")
                                FirebaseCrashlytics.getInstance().setCustomKey(
                                    "Data",
                                    "MMKV getArray key PURCHASE_TOKEN_LIST, tempValue $arrayCacheStr, class ${
                                        Purchase::class.java.kotlin
                                    }"
                                )
                                FirebaseCrashlytics.getInstance().recordException(it)
                                // Removes every index key up to the stored count, then the count
                                // itself, so the next read finds an empty list.
                                with(MMKV.defaultMMKV()) {
                                    var size = 0
                                    try {
                                        size = MMKV.defaultMMKV()
                                            .decodeInt("PURCHASE_TOKEN_LIST_array_index")
                                    } catch (e: Exception) {
                                        e.toString()
                                    }
                                    for (index in 0 until size) {
                                        removeValueForKey("PURCHASE_TOKEN_LIST$index")
                                    }
                                    removeValueForKey("PURCHASE_TOKEN_LIST_array_index")
                                }
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                        // A parse failure leaves arrayCacheArrays holding the entries parsed
                        // before it, and those are written back below.
                        val cachedPurchases = arrayCacheArrays.toMutableList()
                        val iterator = cachedPurchases.iterator()
                        while (iterator.hasNext()) {
                            val cachedPurchase = iterator.next()
                            // Entries whose product list equals this purchase's are replaced, so
                            // the cache holds at most one purchase per product list. For example,
                            // a cached [p1] entry is dropped when a new [p1] purchase arrives, and
                            // the new one is appended.
                            if (cachedPurchase.products == purchase.products) {
                                purchase.products.toString()
                                iterator.remove()
                            }
                        }
                        cachedPurchases.add(purchase)
                        MMKVUtils.putArray(
                            "PURCHASE_TOKEN_LIST",
                            cachedPurchases
                        )
                        // A product found in subsProducts is handled as type 2, and one found in
                        // inAppProducts as type 1. The last two checks fall back to purchaseType
                        // when a list has no match; for a product in neither list with
                        // purchaseType 2, only the fourth check launches, with type 2.
                        if (subProductList.isNotEmpty()) {
                            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                                handlePurchase(purchase, 2, true)
                            }
                        }
                        if (iapProductList.isNotEmpty()) {
                            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                                handlePurchase(purchase, 1, true)
                            }
                        }
                        if (iapProductList.isEmpty() && purchaseType == 1) {
                            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                                handlePurchase(purchase, 1, true)
                            }
                        }
                        if (subProductList.isEmpty() && purchaseType == 2) {
                            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                                handlePurchase(purchase, 2, true)
                            }
                        }
                    }
                    // A dropped connection reports the failure for matched products and starts a
                    // fresh connection chain from retry 0 on an IO coroutine.
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                        if (subProductList.isNotEmpty()) {
                            EventTracker.logEvent("SubscribePage_Buy_Fail", "Code", billingResult.responseCode.toString(), "ID", skuId, "From", sourceTag)
                            toast(R.string.App_Subscribe_Fail)
                        }
                        if (iapProductList.isNotEmpty()) {
                            EventTracker.logEvent("SubscribePage_Buy_Fail", "Code", billingResult.responseCode.toString(), "ID", skuId, "From", sourceTag)
                            toast(R.string.App_Subscribe_Fail)
                        }
                        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                            connectWithRetry(0)
                        }
                    }
                    // For an already owned subscription, the history query runs again, so an owned
                    // but unacknowledged purchase is still verified and finished. Other products
                    // only log the code.
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        if (subProductList.isNotEmpty()) {
                            EventTracker.logEvent("SubscribePage_Buy_Fail", "Code", billingResult.responseCode.toString(), "ID", skuId, "From", sourceTag)
                            CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
                                queryHistoryPurchaseVerifyAcknowledge()
                            }
                        } else {
                            EventTracker.logEvent("SubscribePage_Buy_Fail", "Code", billingResult.responseCode.toString(), "ID", skuId, "From", sourceTag)
                        }
                    }
                    else -> {
                        // Any other response code only logs the event and shows the failure toast,
                        // and only for products found in the cached lists; an unmatched product
                        // gets neither.
                        if (subProductList.isNotEmpty()) {
                            EventTracker.logEvent("SubscribePage_Buy_Fail", "Code", billingResult.responseCode.toString(), "ID", skuId, "From", sourceTag)
                            toast(R.string.App_Subscribe_Fail)
                        }
                        if (iapProductList.isNotEmpty()) {
                            EventTracker.logEvent("SubscribePage_Buy_Fail", "Code", billingResult.responseCode.toString(), "ID", skuId, "From", sourceTag)
                            toast(R.string.App_Subscribe_Fail)
                        }
                    }
                }
            }
        }
    }

    /**
     * Acknowledges the purchase token on the IO dispatcher; a null token throws
     * IllegalArgumentException. On a non-OK result it logs a failure event with the first product
     * id when there is one, and it does not retry.
     */
    suspend fun acknowledgeSubscription(purchase: Purchase) {
        val token = purchase.purchaseToken
            ?: throw IllegalArgumentException("Purchase token must be set")
        val params =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(token)
                .build()
        val ackResult = withContext(Dispatchers.IO) {
            billingClient.acknowledgePurchase(params)
        }
        ackResult.billingResultToString()
        if (ackResult.responseCode != BillingClient.BillingResponseCode.OK) {
            val skus = purchase.products
            if (skus.isNotEmpty()) {
                EventTracker.logEvent("SubscribePage_Buy_Fail", "Code", ackResult.responseCode.toString(), "ID", skus[0], "From", sourceTag)
            } else {
                EventTracker.logEvent("SubscribePage_Buy_Fail", "Code", ackResult.responseCode.toString(), "From", sourceTag)
            }
        }
    }

    /**
     * Checks whether the connected store supports the product details API; any code other than OK
     * counts as unsupported.
     */
    fun isProductDetailsSupported(): Boolean {
        val result = billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
        result.billingResultToString()

        return result.responseCode == BillingClient.BillingResponseCode.OK
    }

    /**
     * Consumes the purchase token on IO, which lets a one-time product be bought again. A null
     * token throws, and a non-OK result is only logged as a failure event.
     */
    suspend fun consumePurchase(purchase: Purchase) {
        val token = purchase.purchaseToken
            ?: throw IllegalArgumentException("Purchase token must be set")
        val params =
            ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build()
        val consumePurchaseResult = withContext(Dispatchers.IO) {
            billingClient.consumePurchase(params)
        }
        consumePurchaseResult.billingResult.billingResultToString()
        if (consumePurchaseResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            val skus = purchase.products
            if (skus.isNotEmpty()) {
                EventTracker.logEvent("SubscribePage_Buy_Fail", "Code", consumePurchaseResult.billingResult.responseCode.toString(), "ID", skus[0], "From", sourceTag)
            } else {
                EventTracker.logEvent("SubscribePage_Buy_Fail", "Code", consumePurchaseResult.billingResult.responseCode.toString(), "From", sourceTag)
            }
        }
    }

    /**
     * Returns the product list last saved by storeProductionInfo, or null when nothing parsable is
     * stored or the read throws.
     */
    fun getCachedProductionInfo(): ProductItemList? {
        return try {
            GsonProvider.getGson().fromJson(
                try {
                    MMKV.defaultMMKV().decodeString("mmkv_production_info") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }, ProductItemList::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    /**
     * Reads the stored raw id, or generates and stores a random UUID when none is stored, and
     * returns the lowercase hex SHA-256 of that string. The result is 64 characters, since each of
     * the 32 digest bytes formats as two digits. Any failure returns an empty string instead of
     * throwing.
     */
    fun getBillingUserId(): String {
        return kotlin.runCatching {
            var rawID = try {
                MMKV.defaultMMKV().decodeString("mmkv_billing_user_id") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            if (TextUtils.isEmpty(rawID)) {
                rawID = UUID.randomUUID().toString()
                try {
                    MMKV.defaultMMKV().encode("mmkv_billing_user_id", rawID)
                } catch (e: Exception) {
                    e.toString()
                }
            }
            // hex-encoded SHA-256 of the stored id
            MessageDigest.getInstance("SHA-256").digest(rawID.toByteArray()).joinToString("") {
                "%02x".format(it)
            }
        }.getOrDefault("")
    }

    /**
     * Verifies a purchase with the server, logs revenue, then finishes the purchase with the
     * billing call its type selects: type 2 consumes and any other type acknowledges. With the
     * defaults it takes the type 2 path and shows no toasts.
     */
    suspend fun handlePurchase(
        purchase: Purchase,
        type: Int = 2,
        showToast: Boolean = false
    ) {
        purchase.toString()
        val skus = purchase.products

        if (skus.isEmpty()) {
            return
        }
        val skuId = skus[0]
        // The verification request carries the first product id, the package name and the purchase
        // token under the server's field names.
        val data = hashMapOf<String, Any?>()
        data["item_id"] = skuId
        data["package_name"] = purchase.packageName
        data["receipt_data"] = purchase.purchaseToken
        val requestConfig = RequestConfig(3)
        // verifyOrder runs through RetryStateHolder with the config built above; here a failure
        // shows up only as a non-null exception on the result.
        val result = RetryStateHolder.instance.executeWithConfig(
            requestConfig
        ) {
            verifyOrder(data)
        }

        // Both type branches show the same failure toast, and the event reports the fixed code 12
        // rather than a billing response code.
        if (result.exception != null) {
            when (type) {
                2 -> {
                    if (showToast) {
                        withContext(Dispatchers.Main) {
                            toast(R.string.App_Subscribe_Fail)
                        }
                    }
                }
                else -> {
                    if (showToast) {
                        withContext(Dispatchers.Main) {
                            toast(R.string.App_Subscribe_Fail)
                        }
                    }
                }
            }
            EventTracker.logEvent("SubscribePage_Buy_Fail", "Code", "12", "ID", skuId, "From", sourceTag)
            return
        }

        // A successful call with no data returns without finishing the purchase and without
        // calling launchCallback, so purchaseInProgress keeps its value.
        val response = result.data ?: return

        when (type) {
            2 -> {
                EventTracker.logEvent("Subscription_Buy_BuySuccess", "ID", skuId, "From", sourceTag)
                if (showToast) {
                    withContext(Dispatchers.Main) {
                        toast(R.string.App_Subscribe_Success)
                    }
                }
                // Every cached detail whose id equals the first product id gets one revenue event.
                // With no match, no revenue is logged, but the purchase is still consumed.
                subsProducts.filter {
                    it.productId == skuId
                }.map {
                    logPurchaseEvent(purchase, it)
                }
                consumePurchase(purchase)
            }
            else -> {
                EventTracker.logEvent("SubscribePage_Buy_Success", "ID", skuId, "From", sourceTag)
                if (showToast) {
                    withContext(Dispatchers.Main) {
                        toast(R.string.App_Subscribe_Success)
                    }
                }
                inAppProducts.filter {
                    it.productId == skuId
                }.map {
                    logPurchaseEvent(purchase, it)
                }
                // Acknowledgement is used for every type other than 2, including the type 1 that
                // subscription flows and the subscription history replay pass in.
                acknowledgeSubscription(purchase)
            }
        }
        // Reached only after verification returned data and the finishing call has run.
        launchCallback()
    }

    /**
     * Resets purchaseInProgress on a new IO coroutine and then calls the optional callback with
     * true there. The callback therefore runs off the calling thread, after this method has
     * returned.
     */
    fun launchCallback(callback: ((Boolean) -> Unit)? = null) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            purchaseInProgress = false
            callback?.invoke(true)
        }
    }

    fun launchBillingFlow(context: Activity, productDetails: ProductDetails?) {
        productDetails?.let { productDetails ->
            productDetails.toString()
            // Subscriptions need an offer token and set purchaseType to 1; other products need
            // none and set it to 2. An empty offer token throws IllegalArgumentException before
            // any flow is launched.
            val productDetailsParamsList = if (productDetails.productType == "subs") {
                purchaseType = 1

                val productDetailsParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)

                val offerToken = productDetails.getOfferToken()

                if (TextUtils.isEmpty(offerToken)) {
                    throw IllegalArgumentException(
                        "offerToken can not be empty"
                    )
                }

                productDetailsParams.setOfferToken(offerToken)
                listOf(
                    productDetailsParams.build()
                )
            } else {
                purchaseType = 2
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
            }
            val billingFlowBuilder = BillingFlowParams.newBuilder()
            billingFlowBuilder.setObfuscatedAccountId(getBillingUserId())
                .setProductDetailsParamsList(productDetailsParamsList)

            // The outcome arrives later through onPurchasesUpdated; the result returned here is
            // not inspected.
            billingClient.launchBillingFlow(context, billingFlowBuilder.build())
        }
    }

    /**
     * Bridges the non-suspending connection callbacks to connectWithRetry. The next attempt runs
     * on a new IO coroutine, and its result completes the caller's deferred.
     */
    fun retryConnection(times: Int, deferred: CompletableDeferred<BillingConnectionResult>) {
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            deferred.complete(connectWithRetry(times))
        }
    }

    /**
     * Fetches the product list from the server through queryPayGoods, caches it with
     * storeProductionInfo and returns it. Any exception, or a response without data, returns null.
     */
    suspend fun fetchProductionInfo(): ProductItemList? =
        withContext(Dispatchers.IO + exceptionHandler) {
            kotlin.runCatching {
                storeProductionInfo(RetryStateHolder.instance.executeWithConfig { queryPayGoods() }.data?.data)
            }.getOrNull()
        }

    /** Keeps the server's product list where getCachedProductionInfo reads it. */
    private fun storeProductionInfo(info: ProductItemList?): ProductItemList? {
        // A null list leaves the previous cache in place for getCachedProductionInfo.
        if (info != null) {
            MMKV.defaultMMKV().encode("mmkv_production_info", GsonProvider.getGson().toJson(info))
        }
        return info
    }

    /**
     * Logs revenue for one purchase as the price in micros times the quantity, divided by one
     * million; for example, 4990000 micros with quantity 2 gives 9.98. One-time products use their
     * one-time offer price and others the first pricing phase. A missing price counts as 0 and a
     * missing currency as USD.
     */
    fun logPurchaseEvent(purchase: Purchase, productDetails: ProductDetails?) {
        productDetails?.let {
            try {
                if (it.productType == "inapp") {
                    val priceLong = it.oneTimePurchaseOfferDetails?.priceAmountMicros ?: 0L
                    val currency = it.oneTimePurchaseOfferDetails?.priceCurrencyCode ?: "USD"
                    val bundle = Bundle()
                    bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
                    bundle.putString(
                        AppEventsConstants.EVENT_PARAM_CONTENT_ID,
                        purchase.products.joinToString(",")
                    )
                    // priceLong times quantity stays a Long, and dividing by a Double gives the
                    // fractional amount.
                    val value = priceLong * purchase.quantity / 1_000_000.0
                    // Currency.getInstance throws for an unknown currency code; the outer catch of
                    // Throwable swallows that, and the remaining events for this purchase are
                    // skipped.
                    AppEventsLogger.newLogger(NewsApplication.getApplication()).logPurchase(
                        BigDecimal(value), Currency.getInstance(currency),
                        bundle
                    )
                    EventTracker.logRevenueEvent("user_purchase", value, currency)
                } else {
                    val priceLong = it.getFirstPricingPhase()?.priceAmountMicros ?: 0L
                    val currency = it.getFirstPricingPhase()?.priceCurrencyCode ?: "USD"
                    val bundle = Bundle()
                    bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
                    bundle.putString(
                        AppEventsConstants.EVENT_PARAM_CONTENT_ID,
                        purchase.products.joinToString(",")
                    )
                    val value = priceLong * purchase.quantity / 1_000_000.0
                    AppEventsLogger.newLogger(NewsApplication.getApplication())
                        .logEvent(AppEventsConstants.EVENT_NAME_SUBSCRIBE, value, bundle)
                    EventTracker.logRevenueEvent("user_purchase", value, currency)
                    // Monthly and yearly products also log their own revenue event and, guarded by
                    // a stored flag, a first-purchase event.
                    if (it.productId == monthlyProductId) {
                        EventTracker.logRevenueEvent("user_purchase_M", value, currency)
                        // A failed read counts as not yet logged, so the first-purchase event
                        // fires and the flag is written again.
                        val mon = try {
                            MMKV.defaultMMKV()
                                .decodeBool("mmkv_user_purchase_mon", false)
                        } catch (e: Exception) {
                            e.toString()
                            false
                        }
                        // first monthly purchase only
                        if (!mon) {
                            EventTracker.logFirebaseEvent("user_purchase_Mon")
                            try {
                                MMKV.defaultMMKV()
                                    .encode(
                                        "mmkv_user_purchase_mon",
                                        true
                                    )
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                    } else if (it.productId == yearlyProductId) {
                        EventTracker.logRevenueEvent("user_purchase_Y", value, currency)
                        val year = try {
                            MMKV.defaultMMKV()
                                .decodeBool("mmkv_user_purchase_year", false)
                        } catch (e: Exception) {
                            e.toString()
                            false
                        }
                        // first yearly purchase only
                        if (!year) {
                            EventTracker.logFirebaseEvent("user_purchase_Year")
                            try {
                                MMKV.defaultMMKV()
                                    .encode(
                                        "mmkv_user_purchase_year",
                                        true
                                    )
                            } catch (e: Exception) {
                                e.toString()
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Replays unacknowledged purchases the store still reports. One-time purchases go through
     * handlePurchase with its defaults (type 2, no toast), so they are consumed; subscriptions use
     * type 1 and are acknowledged. Purchases are handled one after another, because handlePurchase
     * suspends inside forEach.
     */
    suspend fun queryHistoryPurchaseVerifyAcknowledge() {
        // inAPP products
        val inAppParams = QueryPurchasesParams.newBuilder()
            .setProductType("inapp").build()
        val queryInAppPurchaseResult = withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(inAppParams)
        }
        queryInAppPurchaseResult.billingResult.billingResultToString()

        // A failed one-time query skips ahead to the subscription query instead of returning.
        if (queryInAppPurchaseResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            var hasUnacknowledged = false
            queryInAppPurchaseResult.purchasesList.let {
                it.forEach { purchase ->
                    purchase.toString()
                    purchase.purchaseToString()
                    // isUnacknowledgedPurchase decides which purchases are replayed, and each
                    // replay runs the full server verification.
                    if (purchase.isUnacknowledgedPurchase()) {
                        hasUnacknowledged = true
                        handlePurchase(purchase)
                    }
                }
            }
            if (hasUnacknowledged) {
            }
        }
        // subscriptions
        val subsParams = QueryPurchasesParams.newBuilder()
            .setProductType("subs").build()
        val queryPurchaseResult = withContext(Dispatchers.IO) {
            billingClient.queryPurchasesAsync(subsParams)
        }
        queryPurchaseResult.billingResult.billingResultToString()
        // A failed subscription query ends the method.
        if (queryPurchaseResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            return
        }
        var hasUnacknowledged = false
        queryPurchaseResult.purchasesList.let {
            it.forEach { purchase ->
                purchase.toString()
                purchase.purchaseToString()
                if (purchase.isUnacknowledgedPurchase()) {
                    hasUnacknowledged = true
                    handlePurchase(
                        purchase,
                        1,
                    )
                }
            }
        }
        if (hasUnacknowledged) {
        }
    }

    /**
     * Returns whether the caller can stop retrying. It returns true for OK, including an empty
     * list, and for codes outside the listed set; it returns false for the listed codes and for
     * any thrown exception. With final false, found details are appended to inAppProducts.
     */
    suspend fun queryProductDetails(params: QueryProductDetailsParams): Boolean {
        val final = false
        val productDetailsResult = try {
            withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(params)
            }
        } catch (e: Throwable) {
            e.message
            return false
        }

        try {
            productDetailsResult.billingResult.billingResultToString()
            return when (productDetailsResult.billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    productDetailsResult.productDetailsList?.let {
                        if (it.isEmpty()) {
                            return true
                        }
                        it.forEach { details ->
                            details.toString()
                        }
                        if (final) {
                            subsProducts.addAll(it)
                        } else {
                            inAppProducts.addAll(it)
                        }
                    }
                    true
                }
                // errors worth another attempt
                BillingClient.BillingResponseCode.SERVICE_TIMEOUT,
                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                BillingClient.BillingResponseCode.NETWORK_ERROR,
                BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
                BillingClient.BillingResponseCode.BILLING_UNAVAILABLE,
                BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                BillingClient.BillingResponseCode.ERROR -> {
                    false
                }
                else -> {
                    true
                }
            }
        } catch (e: Throwable) {
            e.message
            return false
        }
    }

    /**
     * Clears inAppProducts, requests every given item id as a subs product, and retries until
     * queryProductDetails reports success. It returns the shared inAppProducts list itself rather
     * than a copy, or an empty list when no ids are given or every attempt fails.
     */
    suspend fun querySubsProduct(productIds: List<SubscriptionProduct>): List<ProductDetails> {
        subsProductMutex.withLock {
            inAppProducts.clear()
            val subProductList: MutableList<QueryProductDetailsParams.Product> =
                ArrayList()
            for (subsProduct in productIds) {
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(subsProduct.itemId)
                    .setProductType("subs")
                    .build()
                subProductList.add(product)
            }
            if (subProductList.isEmpty()) {
                return emptyList()
            }
            val borrowProductParams = QueryProductDetailsParams.newBuilder().setProductList(subProductList).build()

            var attemptCount = 0
            var lastAttemptSuccessful = false
            // attemptCount is raised before each call and checked against 3 afterwards, so up to
            // four queries run, at counts 1, 2, 3 and 4. After the fourth, 4 <= 3 is false and the
            // loop ends.
            while (!lastAttemptSuccessful && attemptCount <= 3) {
                attemptCount++
                lastAttemptSuccessful = queryProductDetails(borrowProductParams)
            }

            return if (lastAttemptSuccessful) {
                inAppProducts
            } else {
                emptyList()
            }
        }
    }

    /**
     * Starts a connection chain from retry 0 on IO and suspends until it settles, even when the
     * client is already ready.
     */
    suspend fun awaitReady(): BillingConnectionResult {
        return withContext(Dispatchers.IO) {
            connectWithRetry(0)
        }
    }

    /**
     * Starts a connection and suspends until it settles. A disconnect, or a throwing
     * startConnection, hands off to retryConnection with retry + 1 while that is at most 3.
     * Starting from 0, this allows four startConnection calls (retries 0 through 3) before failure
     * is reported.
     */
    suspend fun connectWithRetry(retry: Int): BillingConnectionResult {
        val newRetry = retry + 1
        val deferred = CompletableDeferred<BillingConnectionResult>()
        kotlin.runCatching {
            billingClient.startConnection(object : BillingClientStateListener {
                // Success means response code OK, and the debug message is passed on either way.
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    deferred.complete(
                        BillingConnectionResult(
                            billingResult.responseCode == BillingClient.BillingResponseCode.OK,
                            billingResult.debugMessage
                        )
                    )
                }

                // A disconnect after setup has already completed the deferred still starts another
                // attempt. That attempt's result changes nothing here, because a
                // CompletableDeferred keeps only its first value.
                override fun onBillingServiceDisconnected() {
                    if (newRetry <= 3) {
                        retryConnection(newRetry, deferred)
                    } else {
                        deferred.complete(BillingConnectionResult(false, null))
                    }
                }
            })
        }.onFailure {
            it.message
            if (newRetry <= 3) {
                retryConnection(newRetry, deferred)
            } else {
                deferred.complete(
                    BillingConnectionResult(false, it.message)
                )
            }
        }
        return deferred.await()
    }

    /**
     * Mirrors the client's own connection state; ensureBillingReady uses it to choose between
     * replaying history and connecting.
     */
    fun isReady(): Boolean {
        return billingClient.isReady
    }

    /** The wrapper under the name Java-style callers reach it by. */
    val instance: BillingClientWrapper
        get() = this
}
