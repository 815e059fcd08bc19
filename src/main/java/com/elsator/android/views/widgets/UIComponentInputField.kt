package com.elsator.android.views.widgets

import android.content.Context
import android.graphics.Color
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.elsator.android.R

/**
 * Single-line field of the series and video forms. As a selector (setOnClick) it is read-only
 * and a tap opens the caller's picker; the clear icon empties it; as a colour field it shows the
 * picked colour.
 */
class UIComponentInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val inputView = EditText(context)
    val clearIconView: ImageView = ImageView(context)
    val clearButton: ImageView get() = clearIconView
    val deleteIcon: ImageView get() = clearIconView
    val selectionView: ImageView get() = clearIconView

    init {
        orientation = HORIZONTAL
        addView(inputView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(clearIconView)
        clearIconView.setImageResource(R.drawable.placeholder_shape)
        clearIconView.visibility = View.GONE
        // the layout's android:hint says what the field takes
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint)).apply { inputView.hint = getText(0) }.recycle()
    }

    @get:JvmName("titleValue")
    @set:JvmName("titleValue")
    var title: String?
        get() = inputView.text?.toString()
        set(value) {
            inputView.setText(value ?: "")
        }

    fun getTitle(): String = inputView.text?.toString() ?: ""

    fun setTitle(value: String) {
        inputView.setText(value)
    }

    /**
     * Shows or hides the mark of a required field; the field has no mark of its own, so this only
     * records the wish.
     */
    fun setMandatory(visibility: Int) {
        mandatoryVisibility = visibility
    }

    var mandatoryVisibility: Int = View.GONE
        private set

    fun setCharLimit(limit: Int) {
        inputView.filters = arrayOf(InputFilter.LengthFilter(limit))
    }

    /** Makes the field a selector: taps on it go to [listener]; the clear icon empties it. */
    fun setOnClick(listener: (Any) -> Unit) {
        inputView.isFocusable = false
        inputView.setOnClickListener { listener(it) }
        clearIconView.setOnClickListener {
            clearIconView.visibility = View.GONE
            setTitle("")
        }
    }

    /** The clear icon empties the field, then tells [listener]. */
    fun setOnDeleteClick(listener: (Any) -> Unit) {
        clearIconView.setOnClickListener {
            clearIconView.visibility = View.GONE
            setTitle("")
            listener(it)
        }
    }

    fun setOnColorClick(listener: (View) -> Unit) {
        inputView.isFocusable = false
        inputView.setOnClickListener { listener(it) }
    }

    /** Shows a colour given as #RRGGBB; text that is no colour is shown as it is. */
    fun setAsColor(color: String?) {
        setTitle(color ?: "")
        try {
            if (color != null) inputView.setBackgroundColor(Color.parseColor(color))
        } catch (e: IllegalArgumentException) {
        }
    }
}
