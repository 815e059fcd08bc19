/*
 * Inflates empty_library_content into a vertical layout and wires its start-watching button to
 * whatever listener is set.
 */
package com.elsator.android.mylibrary.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.elsator.android.R

/**
 * The empty library: a message and a start-watching button that calls startWatchingListener.
 */
class EmptyLibraryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    var startWatchingListener: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.empty_library_content, this, true)
        // The listener is read at click time, so one set after construction still applies. While
        // it is null, a click does nothing.
        findViewById<android.view.View>(R.id.btn_start_watching).setOnClickListener { startWatchingListener?.invoke() }
    }
}
