/*
 * Wraps a one-argument function as a Java Predicate and casts its result to Boolean.
 */
package app.util

import java.util.function.Predicate
import kotlin.jvm.functions.Function1

class FunctionPredicate(val function: Function1<Any?, Any?>) : Predicate<Any?> {
    override fun test(it: Any?): Boolean  = function(it) as Boolean
}
