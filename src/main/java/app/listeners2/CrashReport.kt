package app.listeners2

/** A crash kept for the next report: its type and the throwable's stack, saved in memory. */
class CrashReport private constructor(val type: Type, val stackTrace: String) {

    enum class Type { CrashShield, CrashReport, Analysis }

    fun save() {
        synchronized(saved) { saved.add(this) }
    }

    object ReportFactory {
        fun create(throwable: Throwable?, type: Type): CrashReport =
            CrashReport(type, throwable?.stackTraceToString() ?: "")
    }

    companion object {
        val saved = ArrayList<CrashReport>()
    }
}
