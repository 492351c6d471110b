/*
 * Adapts a Kotlin (T) -> Boolean lambda to java.util.function.Predicate by delegating test.
 */
package app.splash

import java.util.function.Predicate

class PredicateAdapter<T>(private val function: (T) -> Boolean) : Predicate<T> {
    override fun test(t: T): Boolean = function(t)
}
