/*
 * Builds a compound input view by inflating a layout that holds a title, a text field and a card,
 * and adding it as this frame's child. The constructor reads the XML attributes first, then looks
 * up the child views, then applies the attribute values to them. Setting an icon makes the field a
 * read-only selector. Most accessors forward to inputEt, and setOnClick sends taps on both the
 * card and the field to one callback.
 */
package com.elsator.android.views.widgets

import android.graphics.drawable.Drawable
import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.google.android.material.textfield.TextInputEditText

import com.elsator.android.R

import app.tracking.BaseActivityConfig
import app.ui.IndexedClickListener

class UIComponentInputFieldDescription(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * This and the next three fields are filled only in init from XML attributes; changing them
     * later does not update the views.
     */
    @JvmField var titleHint: String? = null
    @JvmField var hint: String? = null
    @JvmField var titleVisible = false
    /**
     * -1 means no icon; any greater resource id adds the icon and makes the field read-only.
     */
    @JvmField var iconResId = -1
    @JvmField var mContext: Context? = context
    @JvmField val titleView: TextView?
    @JvmField var inputEt: TextInputEditText? = null
    @JvmField var card: CardView? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    interface TextChangeListener

    init {
        // Attributes are read by index, and each only when present, so the field defaults above
        // stay in effect otherwise.
        val styledAttrs: TypedArray =
            getContext().obtainStyledAttributes(attrs, R.styleable.UIComponentInputFieldDescription)
        if (styledAttrs.hasValue(4)) {
            titleHint = styledAttrs.getString(4)
        }
        if (styledAttrs.hasValue(0)) {
            hint = styledAttrs.getString(0)
        }
        if (styledAttrs.hasValue(2)) {
            titleVisible = styledAttrs.getBoolean(2, false)
        }
        if (styledAttrs.hasValue(1)) {
            iconResId = styledAttrs.getResourceId(1, iconResId)
        }
        // Recycling must follow every read, because the TypedArray cannot be used afterwards.
        styledAttrs.recycle()

        // The layout is inflated without a parent and then attached through addView, so the
        // inflated root is this frame's child.
        val root: View? = inflate(getContext(), R.layout.layout_custom_text_field, null)
        titleView = root?.findViewById(R.id.txt_title)
        inputEt = root?.findViewById(R.id.inputEt)
        card = root?.findViewById(R.id.card)
        val titleLabel = root?.findViewById<TextView>(R.id.titleLabel)
        if (titleVisible) titleLabel?.setVisibility(View.VISIBLE) else titleLabel?.setVisibility(View.GONE)
        addView(root)

        if (iconResId > -1) {
            try {
                val iconDrawable: Drawable? = mContext?.getResources()?.getDrawable(iconResId, BaseActivityConfig.application.getTheme())
                inputEt?.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    iconDrawable,
                    null
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This sets the selector hint, but the XML hint step below runs later and wins: with
            // an icon and hint "City" the field shows "City", and without a hint it shows
            // select_hint.
            configureReadOnlyInput()
        }

        if (titleHint != null && titleHint!!.length > 0) {
            titleView?.setHint(titleHint)
        }

        if (hint != null && hint!!.length > 0) {
            inputEt?.setHint(hint)
        }
    }

    /**
     * The field can't take focus but stays clickable, so taps reach its click listener. Any
     * earlier hint is replaced.
     */
    fun configureReadOnlyInput() {
        inputEt?.setHint(getContext().getString(R.string.select_hint))
        inputEt?.setFocusable(false)
        inputEt?.setClickable(true)
    }

    fun getHint(): String {
        // A null inputEt or a missing hint becomes the text "null" through the nullable toString.
        return inputEt?.getHint().toString()
    }

    fun getMCard(): CardView? {
        return card
    }

    fun getMContext(): Context? {
        return mContext
    }

    fun getMInputEt(): TextInputEditText? {
        return inputEt
    }

    fun getText(): String {
        return inputEt?.getText().toString()
    }

    fun getTitle(): String {
        return inputEt?.getText().toString()
    }

    fun setHint(t: String) {
        inputEt?.setHint(t)
    }

    fun setInputType(type: Int) {
        inputEt?.setInputType(type)
    }

    fun setMCard(g: CardView?) {
        card = g
    }

    fun setMContext(h: Context?) {
        mContext = h
    }

    fun setMInputEt(f: TextInputEditText?) {
        inputEt = f
    }

    fun setMaxLines(n: Int) {
        inputEt?.setMaxLines(n)
        // The text is cut with an ellipsis at the end of the last allowed line.
        inputEt?.setEllipsize(TextUtils.TruncateAt.END)
    }

    /**
     * Because configureReadOnlyInput runs first, the hint resets to select_hint, so a custom hint
     * must be set after this call. The card and the field pass different index values with the
     * same callback.
     */
    fun setOnClick(callback: (Any?) -> Unit) {
        configureReadOnlyInput()
        card?.setOnClickListener(IndexedClickListener(6, callback))
        inputEt?.setOnClickListener(IndexedClickListener(7, callback))
    }

    fun setTextChangeListener(listener: TextChangeListener) {
        // The tag is set before the watcher is attached, so it is already true on the first
        // change.
        inputEt?.setTag(true)
        inputEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The tag marks the first change after attaching; that change is skipped
                if (getMInputEt()?.getTag() != null && getMInputEt()?.getTag() == true) {
                    getMInputEt()?.setTag(false)
                    return
                }
            }
        })
    }

    fun setTitle(t: String) {
        // This writes the field's text, not titleView.
        inputEt?.setText(t)
    }

    fun setTitleHint(t: String) {
        titleView?.setHint(t)
    }
}
