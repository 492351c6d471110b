package app.util

import v5.h_2
import v5.c_2

/**
 * Adapts a plain callback to c_2; the h_2 argument is ignored and Unit is always returned.
 */
class OnEndCallback(
    private val onEnd: () -> Unit
) : c_2 {
    override fun a(h: h_2): Any? {
        onEnd()
        return Unit
    }
}
