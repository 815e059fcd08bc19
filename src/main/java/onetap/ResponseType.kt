package onetap

/**
 * Tags each PriradorResponse; the error factories use INITIATE, and only the shared failure uses
 * FAILED.
 */
enum class ResponseType {
    INITIATE,
    VERIFY,
    ONETAP,
    OTP_AUTO_READ,
    FALLBACK_TRIGGERED,
    FAILED,
    SDK_READY,
    DELIVERY_STATUS
}
