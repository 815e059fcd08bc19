package app.auth

/**
 * Returns a [PasskeyManager] bound to the current activity context.
 */
internal fun AuthFlowController.passkeyManagerProvider(): () -> PasskeyManager = { PasskeyManager(activity) }
