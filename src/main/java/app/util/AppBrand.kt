package app.util

/**
 * The brands the app is built as, told apart by the application package. This package,
 * com.elsator.android, names none of them.
 */
enum class AppBrand(val appName: String) {
    ARIVU("Arivu"),
    JUNIOR("Junior"),
    TELUGU("Telugu");

    object TeluguCheck {
        fun isTeluguApp(): Boolean = current() == TELUGU
    }

    companion object {
        private const val PACKAGE = "com.elsator.android"

        fun current(): AppBrand? = values().firstOrNull { PACKAGE.contains(it.appName.lowercase()) }

        /** The swipe-up hint is not shown in the junior app. */
        fun isSwipeHintBlocked(): Boolean = current() == JUNIOR
    }
}
