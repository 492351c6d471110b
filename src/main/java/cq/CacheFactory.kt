/*
 * Declares one factory for memberless cache-map types and for function-typed suppliers, loaders
 * and stores. Each returned supplier or function is called like the lambda it wraps. How block,
 * defaultValue, fallback and onResult are used is up to the implementing class.
 */
package cq

import kotlin.Unit

interface CacheFactory {
  fun <K, V> createMap(): CacheMap<K, V>

  fun <T : Any> createSupplierWithDefault(
    block: () -> T,
    defaultValue: T
  ): ValueSupplier<T>

  fun <T> createSupplier(block: () -> T): ValueSupplier<T>

  fun <T> createDeferredSupplier(block: () -> T): DeferredSupplier<T>

  fun <T> createSupplierWithFallback(
    block: () -> T,
    fallback: ((Boolean) -> T)?,
    onResult: (T) -> Unit
  ): ValueSupplier<T>

  fun <K, V> createLoadFunction(
    load: (K) -> V
  ): LoadFunction<K, V>

  fun <K, V> createMutableMap(): MutableCacheMap<K, V>

  fun <K, V> createStoreFunction(
    load: (K) -> V
  ): StoreFunction<K, V>
}
