/*
 * Context with no elements: lookups find nothing, folding returns the start value unchanged, and
 * adding another context yields that context as it is.
 */
package app.coroutines.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext

/** An empty coroutine context. */
object EmptyContext : CoroutineContext, Serializable {
  /**
   * Deserialization resolves to the single object rather than a second instance.
   */
  private fun readResolve(): Any = EmptyContext

  override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = null

  override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

  /**
   * The empty context adds nothing, so the sum is just the other context.
   */
  override fun plus(context: CoroutineContext): CoroutineContext = context

  override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = this

  override fun hashCode(): Int = 0

  override fun toString(): String = "EmptyCoroutineContext"
}
