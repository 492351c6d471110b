/*
 * Callback contract for reporting a purchase result and whether it was acknowledged.
 */
package app.pay

interface PurchaseCallback {
    fun onResult(success: Boolean, acknowledged: Boolean)
}
