package utils

import app.util.AppUtils

/** String checks as the series lists call them. */
object CommonUtil {
    @JvmStatic
    fun isNotNullNEmpty(str: String?): Boolean = AppUtils.isNotNullOrEmpty(str)
}
