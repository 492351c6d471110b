/*
 * A result callback: onSuccess carries the value, while onFailure gives no error detail.
 */
package app.push

interface ResultCallback<T> {
    fun onSuccess(result: T)
    fun onFailure()
}
