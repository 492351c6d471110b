/*
 * Plain holder for four nullable values, kept in source order from one to four.
 */
package com.zaldatix.android.brivobex.model.ext

class SplashCondition<F, S, T, B>(
    val one: F?,
    val two: S?,
    val three: T?,
    val four: B?
)
