/*
 * Wraps an (Any?) -> Boolean function as a Java Predicate, passing values through unchanged.
 */
package app.news.detail

import java.util.function.Predicate

class Function1Predicate(val function: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function.invoke(t)
    }
}
