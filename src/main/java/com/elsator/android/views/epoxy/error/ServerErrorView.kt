/*
 * Inflates the server error layout into this ConstraintLayout at construction, checks that its
 * subtitle and title views exist, then wraps itself in ViewOnlyBinding.
 */
package com.elsator.android.views.epoxy.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.elsator.android.R
import app.databinding.ViewOnlyBinding

class ServerErrorView : ConstraintLayout {

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_error_server, this)
        bindViews(view)
        // Reached only when both views were found, because bindViews throws before this line
        // otherwise.
        ViewOnlyBinding(this)
    }

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null) : super(context,
        attributeSet, 0) {

    }

    // Fails fast when the layout lacks one of the required child views
    private fun bindViews(view: View) {
        // The same chain as in the network view: id ends on the first absent view. For example, if
        // tvSubtitle is found but tvTitle is not, the message names tvTitle.
        var id = R.id.tvSubtitle
        if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
            id = R.id.tvTitle
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) != null) {
                return
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


}
