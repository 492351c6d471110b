package cq

import eo.DelegatedProperty

/**
 * The property argument is unused; the result is the supplier's value.
 */
fun <T> ValueSupplier<T>.invokeWith(p: DelegatedProperty): T {
  return invoke()
}
