/*
 * One-argument function type from P to R, built by createStoreFunction.
 */
package cq

interface StoreFunction<P, R> : (P) -> R
