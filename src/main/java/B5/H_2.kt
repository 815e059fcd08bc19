package B5

/** okhttp3.Protocol under its short name. */
typealias H_2 = okhttp3.Protocol
