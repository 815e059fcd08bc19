/*
 * Starts a refresh countdown for the time left until a parsed expiry date, for example 90,000 ms
 * for an expiry 90 seconds ahead. An expiry that is now or past schedules nothing. Otherwise, on
 * the main dispatcher, the existing timer job is cancelled first and the new timer is stored in
 * the view model.
 */
package app.ixteren

import androidx.lifecycle.viewModelScope
import app.showdetail.CoroutineDispatchers
import app.util.DateUtils2
import java.util.Calendar
import kotlinx.coroutines.launch

fun scheduleExpiryCoroutine(viewModel: ExpertChatViewModel, expiryDate: String) {
    val calendar = DateUtils2.parseCalendar(expiryDate)
    val currentDate = Calendar.getInstance().timeInMillis
    val differenceInMillis = calendar.timeInMillis - currentDate
    if (differenceInMillis > 0) {
        viewModel.viewModelScope.launch(CoroutineDispatchers.main) {
            viewModel.timerCancelJob()
            viewModel.timer = ExpertRefreshTimer(differenceInMillis, viewModel).start()
        }
    }
}
