package onetap

/** The SDK's response under the name the merchant config and error handlers use for it. */
typealias SdkResponse = PriradorResponse
