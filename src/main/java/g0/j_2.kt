package g0

/** PRDownloader's Status under its short name. */
enum class j_2 { QUEUED }
