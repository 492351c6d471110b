/*
 * Lets callers release any wrapped ad view through a single destroy() call.
 */
package adhelper

interface AdViewDestroyable {
    fun destroy()
}
