package com.elsator.android.views.widgets

import com.elsator.android.R
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Loading and empty panel laid over a screen: a progress spinner with an optional message, or an
 * empty-state message. hide() takes the whole panel away.
 */
class UIComponentEmptyStates @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val progressView = ProgressBar(context)
    val messageView = TextView(context)

    init {
        addView(progressView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(messageView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progressView.visibility = View.GONE
        messageView.visibility = View.GONE
    }

    @JvmOverloads
    fun showProgress(message: String? = null) {
        visibility = View.VISIBLE
        progressView.visibility = View.VISIBLE
        if (message != null) messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun showLoading() = showProgress()

    fun showLoader() = showProgress()

    fun hideLoader() {
        progressView.visibility = View.GONE
        if (messageView.visibility != View.VISIBLE) visibility = View.GONE
    }

    @JvmOverloads
    fun showEmptyState(message: String? = null) {
        visibility = View.VISIBLE
        progressView.visibility = View.GONE
        if (message != null) messageView.text = message
        messageView.visibility = View.VISIBLE
    }

    /** Shows the view with its progress, the counterpart of [hide]. */
    fun show() = showProgress()

    fun hide() {
        progressView.visibility = View.GONE
        messageView.visibility = View.GONE
        visibility = View.GONE
    }

    fun isProgressVisible(): Boolean = visibility == View.VISIBLE && progressView.visibility == View.VISIBLE

    fun isLoading(): Boolean = isProgressVisible()

    fun isEmptyStateVisible(): Boolean = visibility == View.VISIBLE && messageView.visibility == View.VISIBLE

    /** Shows the empty state titled with title (the series and comment screens' empty and error text). */
    fun setEmptyStateTitleV2(title: String?) = showEmptyState(title)

    /** An error: the empty state, keeping whatever title was set last. */
    fun showErrorState() = showEmptyState()

    /** Back to no state shown. */
    fun reset() = hide()

    fun isDisplayed(): Boolean = visibility == View.VISIBLE

    /** A message under a title (the search, history and streak screens' errors). */
    fun showMessage(title: String?, message: String?) =
        showEmptyState(listOfNotNull(title, message?.takeIf { it != title }).joinToString("\n"))

    /** The screen's fallback text when there is nothing to show. */
    fun showFallbackMessage(title: String?, subtitle: String?) =
        showEmptyState(listOfNotNull(title?.takeIf { it.isNotEmpty() }, subtitle).joinToString("\n"))

    /** No connection. */
    fun showError() = showEmptyState(context.getString(R.string.connection_error_title))
}
