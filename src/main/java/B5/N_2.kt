package B5

/** okhttp3.Response under its short name. */
typealias N_2 = okhttp3.Response
