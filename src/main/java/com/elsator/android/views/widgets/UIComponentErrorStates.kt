package com.elsator.android.views.widgets

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.error.ErrorType

/**
 * Error panel of a list screen: a title, a message and a retry button. A tap on retry reports the
 * shown error type to the listener, which reloads the screen.
 */
class UIComponentErrorStates @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told which error was on screen when retry was tapped. */
    fun interface ErrorStateListener {
        fun onError(errorType: ErrorType?)
    }

    /** The wider listener some screens use: the retry (primary) button and the state change. */
    interface Listener {
        fun onErrorStateChanged(errorType: ErrorType?) {}
        fun onPrimaryButtonClicked() {}
        fun onSecondaryButtonClicked() {}
    }

    val titleView = TextView(context)
    val messageView = TextView(context)
    val retryButton = Button(context)
    var errorType: ErrorType? = null
        private set
    private var errorStateListener: ErrorStateListener? = null
    private var listener: Listener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(titleView)
        addView(messageView)
        addView(retryButton)
        // light text on the app's dark window
        titleView.setTextColor(Color.WHITE)
        messageView.setTextColor(Color.LTGRAY)
        // centred lines, off the screen's edges
        val pad = (16 * resources.displayMetrics.density).toInt()
        listOf(titleView, messageView).forEach { it.gravity = Gravity.CENTER; it.setPadding(pad, pad / 4, pad, pad / 4) }
        // nothing shows until an error or empty state is set
        listOf(titleView, messageView, retryButton).forEach { it.visibility = View.GONE }
        retryButton.setOnClickListener {
            errorStateListener?.onError(errorType)
            listener?.onPrimaryButtonClicked()
            listener?.onErrorStateChanged(errorType)
        }
    }

    fun setListener(listener: ErrorStateListener) {
        errorStateListener = listener
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    /** An empty list: title and message, with no error type behind it. */
    fun showEmptyState(title: String?, message: String?, buttonText: String?) =
        showError(title, message, buttonText, ErrorType.NO_CONTENT)

    /** Shows the panel; an empty text hides its view, a null type stands for a general error. */
    @JvmOverloads
    fun showError(
        title: String? = "",
        message: String? = "",
        retryText: String? = "",
        type: ErrorType? = ErrorType.UNEXPECTED_RESPONSE
    ) {
        errorType = type
        titleView.text = title
        titleView.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        retryButton.text = retryText
        retryButton.visibility = if (retryText.isNullOrEmpty()) View.GONE else View.VISIBLE
        visibility = View.VISIBLE
    }
}
