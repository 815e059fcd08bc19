package app.comment

import android.text.Editable
import android.text.TextWatcher

/** Watches the comment dialog's input; the text is read when it is sent, so typing changes nothing else. */
class ClickHost(private val fragment: CommentDialogFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
