/*
 * Adapts a Kotlin function to a Java Predicate, casting each argument to T unchecked.
 */
package app.news.detail

import java.util.function.Predicate

class Function1FilterPredicate<T>(val function: (T) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return function.invoke(t as T)
    }
}
