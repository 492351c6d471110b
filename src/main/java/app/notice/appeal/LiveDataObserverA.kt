/*
 * Turns a (Any) -> Unit function into an androidx LiveData Observer, so each value reaching
 * onChanged is passed to target regardless of flavor.
 */
package app.notice.appeal

import androidx.lifecycle.Observer

internal class LiveDataObserverA(
    private val target: (Any) -> Unit,
    private val flavor: Int
): Observer<Any>{

    override fun onChanged(it: Any) {
        when(flavor){
            0 ->{
                target(it)
            }
            1 -> {
                target(it)
            }else -> {
                target(it)
            }
        }
    }
}
