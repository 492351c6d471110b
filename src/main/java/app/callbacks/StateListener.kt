/*
 * Declares four no-argument callbacks: onStart, onStop, onPause and onResume.
 */
package app.callbacks

interface StateListener {
    fun onStart()
    fun onStop()
    fun onPause()
    fun onResume()
}
