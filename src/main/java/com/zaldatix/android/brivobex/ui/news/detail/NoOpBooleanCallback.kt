/*
 * A Boolean callback that ignores its value, for APIs that need a listener when no reaction is
 * wanted.
 */
package com.zaldatix.android.brivobex.ui.news.detail

object NoOpBooleanCallback: (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
