/*
 * Finds a caller stack frame by creating a fresh Exception and passing its trace, with a host
 * class's simple name, to StackTraceFinder3.findCaller.
 */
package app.analytics

object CallerLocator {
    @JvmStatic
    fun getCallerStackTrace(): StackTraceElement? {
        val exception = Exception()
        val simpleName = ClickHost::class.java.simpleName
        return StackTraceFinder3.findCaller(simpleName, exception)
    }

    /**
     * Same lookup as getCallerStackTrace, but keyed on AltCallerHost and exposed as a static
     * getter.
     */
    val altCallerStackTrace: StackTraceElement?
        @JvmStatic get() {
            val exception = Exception()
            val simpleName =
                AltCallerHost::class.java.simpleName
            return StackTraceFinder3.findCaller(
                simpleName,
                exception
            )
        }
}
