package app.util

/** Text checks, as AppUtils has them. */
object CommonUtils {
    fun isBlank(str: String?): Boolean = AppUtils.isBlank(str)
}
