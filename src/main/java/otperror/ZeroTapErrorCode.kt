package otperror

/** Why a zero-tap code from WhatsApp could not be read. */
enum class ZeroTapErrorCode {
    OTP_CODE_NOT_RECEIVED,
    INTENT_IS_NOT_FROM_WHATSAPP,
    GENERIC_EXCEPTION,
}
