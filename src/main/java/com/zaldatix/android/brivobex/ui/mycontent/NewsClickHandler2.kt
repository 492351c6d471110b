/*
 * A singleton click callback over a view, an item and a NewsClickEnum; its invoke body leaves all
 * three untouched.
 */
package com.zaldatix.android.brivobex.ui.mycontent

import android.view.View
import enums.NewsClickEnum
import kotlin.jvm.functions.Function3

object NewsClickHandler2 : Function3<View, Any, NewsClickEnum, Unit> {
    override fun invoke(view: View, data: Any, enum: NewsClickEnum) {
    }
}
