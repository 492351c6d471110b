/*
 * Carries whether a billing connection succeeded and an optional message.
 */
package app.pay

data class BillingConnectionResult(
    val success: Boolean,
    val message: String?
)
