/*
 * Wraps Java reflection lookups and calls so that failures come back as null instead of as
 * exceptions. Each method first asks CrashGuard whether this class is marked as crashing and, if
 * so, returns null without reflecting. Expected misses are swallowed quietly in an inner try,
 * while any other Throwable is passed to CrashGuard.handleThrowable with this class before null is
 * returned.
 */
package app.reflection

import app.crash.CrashGuard
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtils {

    fun findClass(className: String): Class<*>? {
        if (CrashGuard.isCrashing(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, ReflectionUtils::class.java)
            null
        }
    }

    fun findDeclaredMethod(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>
    ): Method? {
        if (CrashGuard.isCrashing(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            try {
                // getDeclaredMethod sees private methods of clazz itself but not inherited ones,
                // while findPublicMethod's getMethod covers public ones, inherited ones included.
                clazz.getDeclaredMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, ReflectionUtils::class.java)
            null
        }
    }

    fun findPublicMethod(
        clazz: Class<*>,
        methodName: String,
        vararg args: Class<*>
    ): Method? {
        if (CrashGuard.isCrashing(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            try {
                clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, ReflectionUtils::class.java)
            null
        }
    }

    fun invokeMethod(
        clazz: Class<*>,
        method: Method,
        obj: Any?,
        vararg args: Any
    ): Any? {
        if (CrashGuard.isCrashing(ReflectionUtils::class.java)) {
            return null
        }
        return try {
            // A receiver that is not an instance of clazz makes cast throw ClassCastException,
            // which the outer catch reports; a null obj is passed on as is, as static methods
            // need.
            val castObj = obj?.let { clazz.cast(it) }
            try {
                // Null here is ambiguous: it comes back for a void method, for a method returning
                // null, and for a swallowed access or invocation failure.
                method.invoke(castObj, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (e: Throwable) {
            CrashGuard.handleThrowable(e, ReflectionUtils::class.java)
            null
        }
    }
}
