package com.zaldatix.android.brivobex.ui.task

import android.view.View
import app.binding.DetailPageBinding

class MaskedTextRunnable(
    private val view: View,
    private val text: String,
    private val binding: DetailPageBinding,
) : Runnable {
    override fun run() {
        // Show a zero for every character first, then animate to the real text
        val buffer = StringBuffer()
        // One zero per character keeps both strings the same length, so "125" starts as "000".
        text.forEach {
            buffer.append("0")
        }
        // Set without animation, so the animated change below starts from the zeros.
        binding.tickerView.setText(buffer.toString(), false)
        binding.tickerView.setText(text, true)
    }
}
