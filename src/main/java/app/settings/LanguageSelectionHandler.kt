/*
 * Applies a language choice from the settings list. It stores the new language on the fragment,
 * logs an analytics event and shows the progress bar. When connected, it posts the language code
 * through the view model's repository; otherwise it reports a connection-off error to the
 * repository's listener. A selection is handled only while the progress bar is GONE, so a choice
 * made while the bar is visible is ignored.
 */
package app.settings

import android.view.View
import app.error.ErrorType
import app.error.NetworkUtils
import app.json.adapters.PostLanguageBody
import app.model.Language2
import app.tracking.AnalyticsLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LanguageSelectionHandler(val fragment: SettingsFragment) :
    SettingsAdapter.SettingsListener {
    fun onLanguageSelected(str: String) {
        // If the progress bar is null, its visibility reads as null, which is not GONE, so the
        // selection is dropped.
        if (fragment.binding.progressBar?.visibility == View.GONE) {
            // Any value other than "hi" maps to English; for example, "en" or an unknown code both
            // give ENGLISH.
            fragment.language =
                if (str == "hi") Language2.HINDI else Language2.ENGLISH
            val event = AnalyticsLogger.newEvent("settings_language_changed")
            event.putParam("new_language", fragment.language.title)
            event.log()
            fragment.binding.progressBar?.visibility = View.VISIBLE
            val viewModel = fragment.viewModel
            // With no view model, the bar is still shown but no request or error is issued.
            if (viewModel != null) {
                val code = fragment.language.code
                val repository = viewModel.request
                if (NetworkUtils.isConnected(repository.context)) {
                    val disposables = repository.disposables
                    val body = PostLanguageBody(code)
                    // The call runs on the IO scheduler and BasicResponseCallback receives the
                    // result on the main thread; the subscription is kept in the repository's
                    // disposables.
                    val disposable = repository.apiService.postLanguage(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(BasicResponseCallback(repository))
                    disposables.add(disposable)
                } else {
                    val errorType = ErrorType.CONNECTION_OFF
                    val errorCode = errorType.code
                    val message = errorType.message
                    repository.listener.showError(errorCode, message)
                }
            }
        }
    }
}
