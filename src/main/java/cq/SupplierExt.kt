/*
 * Calls the supplier and returns its value; the property argument is ignored.
 */
package cq

import kotlin.reflect.KProperty

fun <T> ValueSupplier<T>.invokeWith(p: KProperty<*>): T {
  return invoke()
}
