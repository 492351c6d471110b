/*
 * Runs content queries through AsyncQueryHandler, with a worker handler that catches
 * RuntimeExceptions. On the worker thread the exception is stored in the message's WorkerArgs and
 * sent back to the calling handler with the same what and arg1. On the calling thread,
 * handleMessage spots that result, resolves the app's launcher activity and reports the error with
 * its name. Completion callbacks are then skipped for that message. Every other message passes to
 * the normal AsyncQueryHandler handling.
 */
package app.util

import android.content.AsyncQueryHandler
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.zaldatix.android.brivobex.NewsApplication

/**
 * Query handler that catches runtime errors thrown on the worker thread and reports them
 * together with the launcher activity instead of crashing.
 */
class SafeQueryHandler(cr: ContentResolver) : AsyncQueryHandler(cr) {
    override fun handleMessage(msg: Message) {
        val cookie = msg.obj
        if (cookie is WorkerArgs) {
            val result = cookie.result
            // A normal query result is never a RuntimeException, so this branch only sees errors
            // sent back by SafeWorkerHandler.
            if (result is RuntimeException){
                try {
                    val context = NewsApplication.getAppContext()
                    val pm: PackageManager = context.packageManager
                    val intent = Intent(Intent.ACTION_MAIN).apply {
                        setPackage(context.packageName)
                        addCategory(Intent.CATEGORY_LAUNCHER);
                    }
                    var r: ResolveInfo? =null;
                    try{
                        // If no activity matches with MATCH_DEFAULT_ONLY, the lookup is tried
                        // again with no flags. If both fail, componentName stays null and the
                        // report reads "launch:null".
                        r = pm.resolveActivity(intent,PackageManager.MATCH_DEFAULT_ONLY);
                        if (r == null){
                            r = pm.resolveActivity(intent, 0);
                        }
                    }catch (t:Throwable){
                        t.printStackTrace();
                    }
                    var componentName:String? = null;
                    if (r != null && r.activityInfo != null) {
                       componentName = r.activityInfo.name
                    }
                    CrashReporter.reportThrottled("Sony badge Error launch:$componentName",result)
                    // The rethrow is caught by the catch below, so the exception is printed, not
                    // passed up.
                    throw result

                }catch (t:Exception){
                    t.printStackTrace();
                }
                // Returning here skips super.handleMessage, so no onQueryComplete-style callback
                // fires for a failed operation.
                return
            }
        }

        super.handleMessage(msg)
    }
    override fun createHandler(looper :Looper): Handler {
        // This swaps in the catching worker, so every queued operation passes through
        // SafeWorkerHandler.
        return  SafeWorkerHandler(looper);
    }

    protected inner class SafeWorkerHandler(looper :Looper) : WorkerHandler(looper){
       override fun handleMessage(msg: Message) {
           try {
               super.handleMessage(msg)
           } catch (t: RuntimeException) {
               val args = msg.obj as WorkerArgs
               // The reply goes to args.handler, which is this SafeQueryHandler on the caller's
               // looper. Keeping what and arg1 lets the caller match it to the original operation.
               val reply: Message = args.handler.obtainMessage(msg.what)
               args.result = t
               reply.obj = args
               reply.arg1 = msg.arg1
               reply.sendToTarget()
           }
       }
   }
}
