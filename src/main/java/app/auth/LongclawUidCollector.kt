package app.auth

import kotlinx.coroutines.flow.FlowCollector

// Stores every non-empty UID emitted by the flow
internal object LongclawUidCollector : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Empty strings are skipped. A null uidStore drops the value, and each new UID overwrites
        // the same key.
        if (value.isNotEmpty()) LongclawSdk.secureStorage?.put("prirador_longclaw_uid", value)
    }
}
