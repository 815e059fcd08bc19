package onetap

/** The SDK's response under the name the auth flow uses for it. */
typealias AuthResponse = PriradorResponse
