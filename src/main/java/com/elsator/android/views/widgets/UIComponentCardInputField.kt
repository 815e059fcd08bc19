/*
 * Stacks an EditText above a TextView error line that stays gone until setErrorState is called.
 * Each text change passes through the inner TextWatcher to the one listener held in
 * textChangeListener, or nowhere while none is set. The text can be read as nullable text, or as
 * non-null getText and getInputText, which give an empty string instead of null. Input type,
 * length limit, filter and end icon are set on the EditText itself.
 */
package com.elsator.android.views.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One field of the card and UPI payment forms: an edit text with an end icon and an error line
 * under it. Text changes go to the TextChangeListener set by the form.
 */
class UIComponentCardInputField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface TextChangeListener {
        fun onTextChanged(s: CharSequence?, start: Int, count: Int)
    }

    val editText = EditText(context)
    val errorView = TextView(context)
    private var textChangeListener: TextChangeListener? = null

    init {
        orientation = VERTICAL
        addView(editText)
        addView(errorView)
        errorView.visibility = View.GONE
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Forwards the start and the inserted count but drops the replaced length, so the
                // listener cannot tell a deletion from a change that inserts nothing.
                textChangeListener?.onTextChanged(s, start, count)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * The JVM names are renamed to textValue so this property does not clash with getText() and
     * setText(String) below; its getter can return null.
     */
    @get:JvmName("textValue")
    @set:JvmName("textValue")
    var text: String?
        get() = editText.text?.toString()
        set(value) {
            editText.setText(value)
        }

    fun getText(): String = getInputText()

    fun getInputText(): String = editText.text?.toString() ?: ""

    /** The text without the spaces the card number is shown with. */
    fun getSanitisedText(): String = getInputText().replace(" ", "")

    fun setText(value: String) {
        editText.setText(value)
    }

    fun setSelection(index: Int) {
        // Clamps to the current length, so index 19 on a 16-character text selects 16.
        editText.setSelection(index.coerceAtMost(editText.text?.length ?: 0))
    }

    fun setTextChangeListener(listener: TextChangeListener) {
        textChangeListener = listener
    }

    fun setInputType(type: Int) {
        editText.inputType = type
    }

    fun setMaxLength(length: Int) {
        // Replaces every filter, including one set by setFilter, so only the last of the two calls
        // holds.
        editText.filters = arrayOf(InputFilter.LengthFilter(length))
    }

    fun setFilter(filter: InputFilter) {
        // Also drops any length limit set by setMaxLength.
        editText.filters = arrayOf(filter)
    }

    fun setRightIcon(iconRes: Int) {
        // The relative end slot shows on the left in a right-to-left layout; 0 leaves the other
        // slots empty.
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconRes, 0)
    }

    fun setRightIcon(icon: android.graphics.drawable.Drawable?) {
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null)
    }

    fun setErrorState(message: String) {
        errorView.text = message
        errorView.visibility = View.VISIBLE
    }

    fun hideError() {
        // The old message text stays in errorView and shows again only if setErrorState sets a new
        // one.
        errorView.visibility = View.GONE
    }

    /** Clears a shown error once the user edits the field again. */
    fun refreshState() = hideError()

    /**
     * Counts only the edit text's focus, not that of any other child.
     */
    override fun hasFocus(): Boolean = editText.hasFocus()
}
