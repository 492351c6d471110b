/*
 * Key that names a base key so elements can be found through a parent key.
 */
package app.coroutines.context

import kotlin.coroutines.CoroutineContext

abstract class AbstractContextKey<B : CoroutineContext.Element, E : B> constructor(
    baseKey: CoroutineContext.Key<B>,
    safeCast: (CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    /**
     * The base is flattened: a key built on another such key takes that key's root.
     */
    val baseKey: CoroutineContext.Key<*> = if (baseKey is AbstractContextKey<*, *>) baseKey.baseKey else baseKey
    val safeCast = safeCast
}
