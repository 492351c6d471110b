/*
 * Wraps an (Any?) -> Boolean function as a java Predicate; test returns the function's result
 * directly.
 */
package app.talmeren

import java.util.function.Predicate

class Function1PredicateAlt(private val function: (Any?) -> Boolean) : Predicate<Any?> {
        override fun test(t: Any?): Boolean = function(t)
    }
