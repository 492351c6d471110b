/*
 * Adapts a Kotlin (Any?) -> Boolean lambda to java.util.function.Predicate by forwarding test to
 * it.
 */
package app.talmeren

import java.util.function.Predicate

class Function1Predicate(private val function: (Any?) -> Boolean) : Predicate<Any?> {
        override fun test(t: Any?): Boolean = function(t)
    }
