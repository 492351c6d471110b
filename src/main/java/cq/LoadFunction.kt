/*
 * One-argument function type from P to R, built by createLoadFunction.
 */
package cq

interface LoadFunction<P, R> : (P) -> R
