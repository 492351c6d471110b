package com.zaldatix.android.brivobex.ui.comment

import android.view.View
import app.util.setOnDebouncedClickListener

/** Debounced click for the click classes that implement the JVM function interface. */
fun View.setOnDebouncedClickListener(action: kotlin.jvm.functions.Function1<View, Unit>) {
    setOnDebouncedClickListener { v: View -> action.invoke(v) }
}
