package kr

import java.lang.reflect.Method

/**
 * Opens hidden platform APIs to this process: exempt(prefixes) adds the given signature prefixes
 * ("" for all, or e.g. "Landroid/app/QueuedWork;") to the runtime's hidden-API exemptions through
 * VMRuntime.setHiddenApiExemptions, reached by reflecting on reflection so the lookup itself is
 * not blocked. Returns false where the runtime has no such call.
 */
object HiddenApiAccess {

    @JvmStatic
    fun exempt(vararg signaturePrefixes: String): Boolean {
        return try {
            val forName = Class::class.java.getDeclaredMethod("forName", String::class.java)
            val getDeclaredMethod = Class::class.java.getDeclaredMethod(
                "getDeclaredMethod", String::class.java, arrayOf<Class<*>>()::class.java
            )
            val vmRuntimeClass = forName.invoke(null, "dalvik.system.VMRuntime") as Class<*>
            val getRuntime = getDeclaredMethod.invoke(vmRuntimeClass, "getRuntime", null) as Method
            val setExemptions = getDeclaredMethod.invoke(
                vmRuntimeClass, "setHiddenApiExemptions", arrayOf<Class<*>>(Array<String>::class.java)
            ) as Method
            val runtime = getRuntime.invoke(null)
            setExemptions.invoke(runtime, arrayOf(*signaturePrefixes))
            true
        } catch (e: Throwable) {
            false
        }
    }
}
