/*
 * Zero-argument callback that forwards each invocation to the fragment's onRetry.
 */
package app.selnetix

class ActivityRecreateCallback(private val outer: SelneTixFragment) : Function0<Unit>  {
    override fun invoke() {
        outer.onRetry()
    }
}
