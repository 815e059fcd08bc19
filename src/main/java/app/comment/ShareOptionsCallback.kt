package app.comment

import android.content.Intent
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.Reply

/**
 * The option picked for one comment of the list at [position]: its text goes out through the
 * system share sheet. Items without text share nothing.
 */
class ShareOptionsCallback(
    private val fragment: CommentDialogFragment,
    private val item: Any,
    private val position: Int
) : (Any, Any) -> Unit {
    override fun invoke(option: Any, index: Any) {
        val text = when (item) {
            is Comment -> item.text
            is Reply -> item.text
            else -> null
        }
        if (text.isNullOrBlank() || !fragment.isAdded) return
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        fragment.startActivity(Intent.createChooser(intent, null))
    }
}
