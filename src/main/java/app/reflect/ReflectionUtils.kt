/*
 * Wraps Java reflection lookups and calls so that failures come back as null instead of
 * exceptions. Each method first returns null when CrashShield reports this object as shielded. An
 * expected miss, such as an absent class or method, returns null quietly, while any other
 * Throwable is passed to CrashShield.shieldCrash before returning null. Callers cannot tell a miss
 * from a shielded or failed call.
 */
package app.reflect

import app.crash.CrashShield
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionUtils {

    fun forName(className: String): Class<*>? {
        if (CrashShield.isShielded(ReflectionUtils::class.java)) return null
        return try {
            try {
                Class.forName(className)
            } catch (e: ClassNotFoundException) {
                null
            }
        } catch (e: Throwable) {
            CrashShield.shieldCrash(e, ReflectionUtils::class.java)
            null
        }
    }

    /**
     * Finds methods declared on clazz itself, including non-public ones. getMethodSafe below finds
     * only public methods, inherited ones included.
     */
    fun getDeclaredMethodSafe(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if (CrashShield.isShielded(ReflectionUtils::class.java)) return null
        return try {
            try {
                clazz.getDeclaredMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            CrashShield.shieldCrash(e, ReflectionUtils::class.java)
            null
        }
    }

    fun getMethodSafe(clazz: Class<*>, methodName: String, vararg args: Class<*>): Method? {
        if (CrashShield.isShielded(ReflectionUtils::class.java)) return null
        return try {
            try {
                clazz.getMethod(methodName, *args)
            } catch (e: NoSuchMethodException) {
                null
            }
        } catch (e: Throwable) {
            CrashShield.shieldCrash(e, ReflectionUtils::class.java)
            null
        }
    }

    fun invokeMethod(
        method: Method,
        clazz: Class<*>,
        obj: Any?,
        vararg args: Any?
    ): Any? {
        if (CrashShield.isShielded(ReflectionUtils::class.java)) return null
        try {
            // A null obj is passed straight through, as for a static method. An obj that is not a
            // clazz instance makes cast throw, which goes to shieldCrash.
            val casted: Any? = if (obj != null) clazz.cast(obj) else obj
            // Access and target exceptions give null without calling shieldCrash. A null result
            // therefore also covers a method that threw, as well as one that itself returned null.
            return try {
                method.invoke(casted, *args)
            } catch (e: IllegalAccessException) {
                null
            } catch (e: InvocationTargetException) {
                null
            }
        } catch (e: Throwable) {
            CrashShield.shieldCrash(e, ReflectionUtils::class.java)
            return null
        }
    }
}
