package N4

/** Obfuscated name of the zero-tap error codes. */
typealias b = otperror.ZeroTapErrorCode
