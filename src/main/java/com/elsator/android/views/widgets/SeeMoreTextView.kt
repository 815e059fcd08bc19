package com.elsator.android.views.widgets

import android.app.Activity
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.elsator.android.R

/**
 * Text that shows its first [setTextMaxLength] characters with a "more" link, and the whole text
 * with a "less" link once expanded. Both links, and any other link in the text, go through
 * SeeMoreLinkHandler: the tags toggle, other links open or reach [linkListener].
 */
class SeeMoreTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun interface LinkClickListener {
        fun onLinkClick(url: String)
    }

    @JvmField var activity: Activity? = context as? Activity
    @JvmField var linkListener: LinkClickListener? = null

    /** The context links open from; an activity context also serves as [activity]. */
    var host: Context? = null
        set(value) {
            field = value
            activity = value as? Activity
        }

    var originalText: CharSequence = ""
    var expanded = false
    var seeMoreLabel: String = context.getString(R.string.view_more_tag)
    var seeLessLabel: String = context.getString(R.string.view_less_tag)
    private var maxLength = 140
    private var labelColor = currentTextColor

    init {
        val movement = ClickableLinkMovement()
        movement.listener = SeeMoreLinkHandler(this)
        movementMethod = movement
    }

    fun setTextMaxLength(length: Int) {
        maxLength = length
    }

    fun setSeeMoreTextColor(colorRes: Int) {
        labelColor = try {
            ContextCompat.getColor(context, colorRes)
        } catch (e: Exception) {
            currentTextColor
        }
    }

    fun reset() {
        originalText = ""
        expanded = false
        text = ""
    }

    fun setContent(content: CharSequence?) {
        originalText = content ?: ""
        render()
    }

    fun toggle() {
        expanded = !expanded
        render()
    }

    private fun render() {
        val full = originalText
        if (full.length <= maxLength) {
            text = full
            return
        }
        val shown = SpannableStringBuilder(if (expanded) full else full.subSequence(0, maxLength))
        shown.append(if (expanded) " " else "... ")
        val label = if (expanded) seeLessLabel else seeMoreLabel
        val start = shown.length
        shown.append(label)
        shown.setSpan(URLSpan(label), start, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        shown.setSpan(ForegroundColorSpan(labelColor), start, shown.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text = shown
    }
}
