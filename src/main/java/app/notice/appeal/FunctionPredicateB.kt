/*
 * Wraps a nullable-argument Kotlin function as a java.util.function.Predicate; test hands t to
 * target and returns that answer for any flavor.
 */
package app.notice.appeal

import java.util.function.Predicate

internal class FunctionPredicateB(private val target: (Any?) -> Boolean,
                                  private val flavor: Int): Predicate<Any?>{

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
