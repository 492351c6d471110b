/*
 * Captures the Purchase type as a Gson TypeToken for reflective deserialization.
 */
package app.pay

import com.android.billingclient.api.Purchase
import com.google.gson.reflect.TypeToken

class PurchaseList : TypeToken<Purchase>()
