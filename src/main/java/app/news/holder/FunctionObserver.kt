/*
 * Wraps a lambda as a LiveData Observer; every type value, listed or not, leads to the same call,
 * which passes the changed value to the lambda.
 */
package app.news.holder

import androidx.lifecycle.Observer

class FunctionObserver(val action: (Any?) -> Unit, val type: Int) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (type) {
            0 -> action.invoke(o)
            1 -> action.invoke(o)
            2 -> action.invoke(o)
            3 -> action.invoke(o)
            4 -> action.invoke(o)
            5 -> action.invoke(o)
            else -> action.invoke(o)
        }
    }
}
