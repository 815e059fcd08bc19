package app.auth

/** LongclawSdk's name for the per-activity login flow. */
typealias AuthRepository = AuthFlowController
