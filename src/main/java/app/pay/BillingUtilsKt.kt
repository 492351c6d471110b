/*
 * Extension helpers over Play Billing types: two read the first subscription offer of a
 * ProductDetails, two build multi-line log text for a BillingResult or a Purchase, and two sort
 * purchases in the PURCHASED state by whether they are acknowledged.
 */
package app.pay

import android.text.TextUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase

internal fun ProductDetails.getOfferToken(): String {
    // Token of the first subscription offer, empty when there is none.

    val offerDetails = subscriptionOfferDetails

    // Only offer 0 is read, so the result is never null: a null or empty offer list and an empty
    // first token both give "".
    return if (offerDetails.isNullOrEmpty() || TextUtils.isEmpty(offerDetails[0].offerToken)) "" else offerDetails[0].offerToken
}

internal fun ProductDetails.getFirstPricingPhase(): ProductDetails.PricingPhase? {
    // First pricing phase of the first subscription offer, if any.

    val offerDetails = subscriptionOfferDetails
    if (offerDetails.isNullOrEmpty()) {
        return null
    }

    val pricingPhases = offerDetails[0].pricingPhases

    // Either an empty offer list or an empty phase list yields null; otherwise phase 0 of offer 0
    // is returned.
    return if (pricingPhases.pricingPhaseList.isEmpty()) null else pricingPhases.pricingPhaseList[0]
}

/**
 * [BillingResult] response code to String
 * @return String
 */
fun BillingResult.billingResultToString(): String {
    // The text opens with a newline and tab so it can be appended to a log line; a code missing
    // from the table, such as 99, falls to else and shows as "99".
    return "\n\tdebug message: $debugMessage code: $responseCode " + when (responseCode) {
        -3 -> "SERVICE_TIMEOUT"
        -2 -> "FEATURE_NOT_SUPPORTED"
        -1 -> "SERVICE_DISCONNECTED"
        0 -> "OK"
        1 -> "USER_CANCELED"
        2 -> "SERVICE_UNAVAILABLE"
        3 -> "BILLING_UNAVAILABLE"
        4 -> "ITEM_UNAVAILABLE"
        5 -> "DEVELOPER_ERROR"
        6 -> "ERROR"
        7 -> "ITEM_ALREADY_OWNED"
        8 -> "ITEM_NOT_OWNED"
        12 -> "NETWORK_ERROR"
        else -> responseCode.toString()
    }
}
/**
 * purchase to String
 * @return String
 */
fun Purchase.purchaseToString(): String {

    // A state other than the three named ones is appended as its raw number.
    return "\n\torderId ${orderId}" +
            " \n\tpurchaseTime ${purchaseTime}" +
            "\n\tpackageName ${packageName}" +
            "\n\tpurchase token ${purchaseToken}" +
            "\n\tproduct ${products}" +
            "\n\tquantity ${quantity}" +
            "\n\tisAcknowledged ${isAcknowledged}" +
            "\n\tgetPurchaseState ${purchaseState} " +
            when (purchaseState) {
                Purchase.PurchaseState.UNSPECIFIED_STATE -> "UNSPECIFIED_STATE"
                Purchase.PurchaseState.PURCHASED -> "PURCHASED"
                Purchase.PurchaseState.PENDING -> "PENDING"
                else -> purchaseState
            }
}

fun Purchase.isAcknowledgedPurchase(): Boolean {
    // A PENDING purchase is false both here and in isUnacknowledgedPurchase, so the two checks are
    // not opposites.
    return isAcknowledged && purchaseState == Purchase.PurchaseState.PURCHASED
}

fun Purchase.isUnacknowledgedPurchase(): Boolean {
    return !isAcknowledged && purchaseState == Purchase.PurchaseState.PURCHASED
}
