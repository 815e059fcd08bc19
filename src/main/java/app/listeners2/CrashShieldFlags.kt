package app.listeners2

/** Marks the features whose code threw, so they can be switched off for the rest of the session. */
object CrashShieldFlags {
    val disabledFeatures: MutableSet<String> = HashSet()

    @JvmStatic
    fun analyze(throwable: Throwable?) {
        throwable?.stackTrace?.firstOrNull()?.className?.let { disabledFeatures.add(it) }
    }
}
