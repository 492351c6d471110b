/*
 * Zero-argument function type; callers get the value by invoking it.
 */
package cq

interface DeferredSupplier<T> : () -> T
