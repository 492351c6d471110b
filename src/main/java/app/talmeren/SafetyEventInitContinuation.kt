/*
 * Callback that refreshes the dialog's VIP guide when invoked.
 */
package app.talmeren

class SafetyEventInitContinuation(private val dialog: SafeEventDialog) : () -> Unit {
    override fun invoke() {
        dialog.updateVipGuide()
    }
}
