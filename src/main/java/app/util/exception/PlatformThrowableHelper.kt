package app.util.exception

import app.strategy.DefaultStackTraceStrategy
import app.strategy.StackTraceStrategy
import java.lang.reflect.Method

/** Reflective access to Throwable methods that may be missing on the running platform. */
open class PlatformThrowableHelper {
    /** Reflectively append suppressed exceptions if underlying exception support it. */
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Does nothing when the platform has no addSuppressed(Throwable), so the exception is
        // simply not attached.
        ThrowableMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun createStrategy(): StackTraceStrategy {
        return DefaultStackTraceStrategy()
    }

    object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            // Looked up once when ThrowableMethods is first used; only a public single-parameter
            // overload taking Throwable is accepted.
            val throwableMethods = Throwable::class.java.methods
            addSuppressedMethod = throwableMethods
                .filter { it.name == "addSuppressed" }
                .find {
                    val paramsList = it.parameterTypes
                    paramsList.size == 1
                            && paramsList[0] == Throwable::class.java
                }
            // getSuppressed is looked up as well, but the result is not kept
            throwableMethods.find { it.name == "getSuppressed" }
        }
    }
}
