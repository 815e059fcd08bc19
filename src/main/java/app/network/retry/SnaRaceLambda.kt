/*
 * Races a fetchViaCellular call against a transaction-status poll within one coroutine scope and
 * maps the deciding outcome through fetchLapseStatus. The fetch result is reported to analytics,
 * and statusCode is set before either call launches.
 */
package app.network.retry

import com.prirador.v2.android.sdk.network.model.TimerSettings
import app.auth.common.Analytics2
import app.auth.common.SdkLogger
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.selects.select
import org.json.JSONObject

internal suspend fun TransactionPoller.runPolling(
    endPoint: String,
    timerSettings: TimerSettings,
    apiStatus: Int
): SNAUseCaseResponse? = coroutineScope {
    this@runPolling.statusCode = apiStatus
    val snaCall = async {
        SdkLogger.log("sna api is in progress")
        apiRepository.fetchViaCellular(endPoint).also {
            Analytics2.report(
                "native_sna_callback_result",
                it.json ?: JSONObject().apply {
                    // Without JSON, the raw data string is wrapped under a response key, or a
                    // fixed message if data is null.
                    put("response", (it.data as String?) ?: "no data in sna")
                }
            )
        }
    }

    val pollingCall = async {
        SdkLogger.log("polling sna status is in progress")
        pollTransactionStatus(timerSettings)
    }

    // Whichever call completes first decides the result; the other one is cancelled or awaited.
    select<SNAUseCaseResponse?> {
        pollingCall.onAwait {
            snaCall.cancel()
            // A null poll result is treated as a timeout.
            it ?: fetchLapseStatus(TransactionPoller.timeoutError)
        }

        snaCall.onAwait {
            val json = it.json
            if (json != null) {
                pollingCall.cancel()
                fetchLapseStatus(json)
            } else {
                // A fetch with no JSON does not decide the race; the poll is awaited instead, and
                // a null poll still maps to the timeout error.
                pollingCall.await() ?: fetchLapseStatus(TransactionPoller.timeoutError)
            }
        }
    }
}
