package app.res

import com.elsator.android.R

/** The input field styleable under the name UIComponentInputFieldDescription reads it by. */
object Styleable {
    @JvmField val INPUT_FIELD_DESCRIPTION: IntArray = R.styleable.UIComponentInputFieldDescription
}
