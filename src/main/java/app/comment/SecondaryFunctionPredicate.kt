/*
 * Wraps a Kotlin lambda as a Predicate; test ignores mode.
 */
package app.comment

import java.util.function.Predicate

class SecondaryFunctionPredicate<T>(val function: (T) -> Boolean, val mode: Int) : Predicate<T> {
    override fun test(t: T): Boolean {
        return function(t)
    }
}
