package app.json.adapters

/**
 * Both properties are non-null without defaults, so both must be supplied.
 */
data class RazorPayNetBankingBank(
    @J1.b("key")
    val key: String,
    @J1.b("name")
    val name: String

)
