/*
 * Zero-argument function type; invoking it yields the supplied value.
 */
package cq

interface ValueSupplier<T> : () -> T
