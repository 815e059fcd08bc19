package onetap

/**
 * Login channels of the one-tap SDK; [channelTypeName] is the name the intent API sends back.
 */
enum class ChannelType(val channelTypeName: String) {
    WHATSAPP("WHATSAPP"),
    TRUECALLER("TRUECALLER"),
    FACEBOOK("FACEBOOK"),
    FACEBOOK_SDK("FACEBOOK_SDK"),
    GMAIL("GMAIL"),
    GOOGLE_SDK("GOOGLE_SDK"),
}
