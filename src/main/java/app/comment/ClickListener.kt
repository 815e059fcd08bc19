package app.comment

import app.dialogs.ConfirmDialog
import com.elsator.android.data.model.Comment
import com.elsator.android.data.model.Reply

/**
 * Answer of the comment dialog's delete confirmation: a confirmed comment or reply is hidden on the
 * server through the presenter; either answer closes the sheet.
 */
class ClickListener(
    private val fragment: CommentDialogFragment,
    private val item: Any,
    private val parentPos: Int,
    private val commentPos: Int
) : ConfirmDialog.BottomSheetListener {
    override fun onConfirm(view: ConfirmDialog) {
        val presenter = fragment.viewModel
        when (item) {
            is Comment -> item.commentId?.let { presenter?.commentHide(it, parentPos) }
            is Reply -> item.id?.let { presenter?.replyHide(it, parentPos, commentPos) }
        }
        view.dismiss()
    }

    override fun onCancel(view: ConfirmDialog) {
        view.dismiss()
    }
}
