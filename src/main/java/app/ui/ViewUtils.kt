/*
 * hide accepts a null view and then does nothing; show and gone are extensions.
 */
package app.ui

import android.view.View

/** Visibility shorthands for views. */
object ViewUtils {
    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
