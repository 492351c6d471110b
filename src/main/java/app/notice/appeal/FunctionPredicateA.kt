/*
 * Adapts a Kotlin (Any?) -> Boolean function into a java.util.function.Predicate whose test
 * returns target's result, whatever flavor holds.
 */
package app.notice.appeal

import java.util.function.Predicate

internal class FunctionPredicateA(
    private val target: (Any?) -> Boolean,
    private val flavor: Int
): Predicate<Any?>{
    override fun test(t: Any?): Boolean {
        return when(flavor){
            0 -> {
                target(t)
            }
            else -> {
                target(t)
            }
        }
    }
}
