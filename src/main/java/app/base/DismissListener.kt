/*
 * A single-method callback which, as a fun interface, can be written as a lambda.
 */
package app.base

public fun interface DismissListener {
    fun dismiss()
}
