/*
 * Turns a (Any) -> Unit function into an androidx LiveData Observer; each of the four flavor
 * branches in onChanged passes the value unchanged to target.
 */
package app.notice.appeal

import androidx.lifecycle.Observer

internal class LiveDataObserverB(
    private val target: (Any) -> Unit,
    private val flavor: Int
): Observer<Any>{

    override fun onChanged(it: Any) {
        when(flavor){
            0 -> {
                target(it)
            }
            1 ->{
                target(it)
            }
            2 ->{
                target(it)
            }else -> {
                target(it)
            }
        }
    }
}
