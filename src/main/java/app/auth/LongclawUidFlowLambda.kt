/*
 * Collects the session UID flow into LongclawUidCollector, which stores only non-empty values.
 */
package app.auth

internal suspend fun AuthFlowController.longclawUidFlowLambda() {
    sessionState.uid.collect(LongclawUidCollector)
}
