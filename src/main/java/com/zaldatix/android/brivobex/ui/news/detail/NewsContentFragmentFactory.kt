/*
 * Each call builds a new GuideSharePostDialogFragment, so callers never share one dialog instance.
 */
package com.zaldatix.android.brivobex.ui.news.detail

import ui.dialog.GuideSharePostDialogFragment
import kotlin.jvm.functions.Function0

object NewsContentFragmentFactory : Function0<GuideSharePostDialogFragment> {
    override fun invoke() = GuideSharePostDialogFragment()
}
