package B5

/** okhttp3.ResponseBody under its short name. */
typealias O_2 = okhttp3.ResponseBody
