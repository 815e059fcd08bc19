/*
 * Handles a long press on a user row. When the adapter's environment matches the expected value
 * and no progress bar is showing, it opens a confirm dialog offering to add or remove that user's
 * quality rating, and UserRatingDialogListener receives the choice.
 */
package app.listeners

import android.view.View
import app.creators.FabVisibilityListener
import app.creators.UserRatingDialogListener
import app.dialogs.ConfirmDialog
import com.elsator.android.R
import com.elsator.android.data.model.User

class QualityRatingLongClickListener(
    private val adapter: UserAdapter,
    private val holder: UserAdapter.VH
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        if (adapter.environment == "preprod") {
            val user =
                adapter.users[holder.absoluteAdapterPosition] as User
            val listener = adapter.listener as FabVisibilityListener
            val fragment = listener.fragment
            val binding = fragment.binding
            // A null progress bar gives null, which is not GONE, so no dialog opens.
            if (binding.progressBar?.visibility == View.GONE) {
                val item =
                    if (user.hasQualityRating()) "Remove quality rating for this user"
                    else "Add quality rating for this user"

                val title = if (user.hasName()) {
                    user.name!!
                } else {
                    fragment.getString(R.string.audiolistener)
                }
                ConfirmDialog(
                    R.layout.remove_dialog,
                    title,
                    item,
                    true,
                    fragment.layoutInflater,
                    fragment.requireContext(),
                    true,
                    true,
                    fragment.getString(android.R.string.ok),
                    fragment.getString(android.R.string.cancel),
                    UserRatingDialogListener(
                        fragment, user
                    )
                ).show()
            }
        }

        // The press is consumed in every case, even when no dialog is shown.
        return true
    }
}
