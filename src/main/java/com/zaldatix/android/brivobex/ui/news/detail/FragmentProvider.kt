/*
 * Wraps a fixed fragment as a producer that returns that same instance on each call.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
