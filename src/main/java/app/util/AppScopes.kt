package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import bolts.Task

object AppScopes {
    val exceptionLogger = ExceptionLogger()
    @get:JvmName("exceptionHandlerValue")
    val exceptionHandler: CoroutineExceptionHandler get() = exceptionLogger
    /**
     * SupervisorJob keeps one failed child from cancelling its siblings; uncaught failures go to
     * exceptionLogger.
     */
    val  mainScope = CoroutineScope(exceptionLogger + SupervisorJob() + Dispatchers.Main);
    val  ioScope = CoroutineScope(exceptionLogger + SupervisorJob() + Dispatchers.IO);
    val appScope: CoroutineScope get() = mainScope
    val scope: CoroutineScope get() = mainScope
    val applicationScope: CoroutineScope get() = mainScope

    fun getExceptionHandler(): CoroutineExceptionHandler {
       return exceptionLogger
    }

    class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            CrashReporter.reportThrottled("NewsCoroutineError", exception)
        }

    }

    /**
     * A delay of zero or less runs onEnd right away on the calling thread; otherwise it is
     * scheduled through a bolts Task on the main thread.
     */
    fun runAfterDelay(delay:Long,onEnd:()->Unit){
        try{
            if (delay <= 0L){
                onEnd.invoke()
            }else {
                Task.delay(delay).continueWith(OnEndCallback(onEnd), Task.UI_THREAD_EXECUTOR)
            }
        }catch (t: Throwable){
            t.printStackTrace();
        }

    }
}

/** Runs onEnd after delay ms, as AppScopes.runAfterDelay does. */
fun runAfterDelay(delay: Long, onEnd: () -> Unit) = AppScopes.runAfterDelay(delay, onEnd)
