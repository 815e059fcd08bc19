package g0

/** PRDownloader's Priority under its short name. */
enum class g { MEDIUM }
