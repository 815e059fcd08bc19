package ads.tasks

/**
 * Mode 0 processes key and value as an event. Any other mode stores value in shared preferences
 * under key.
 */
class StringTask private constructor(
    val mode: Int,
    val key: String,
    val value: String
) : Runnable {

    /**
     * This form always writes under the fixed internal user data key.
     */
    constructor(value: String) : this(1, "com.facebook.appevents.UserDataStore.internalUserData", value)

    constructor(key: String, value: String) : this(0, key, value)

    override fun run() {
        // Both modes were the Facebook SDK's own internal lambdas that no app code constructs; they
        // were taken out, so nothing is left to run.
    }
}
