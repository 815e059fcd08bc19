/*
 * Runs one of three actions for a video unit on a series page, chosen by mode. Each one reaches
 * the fragment by casting the adapter's listener to SeriesPageListener, and that cast throws for
 * any other listener type. Mode 0 asks for delete confirmation, mode 1 opens VideoFormActivity
 * with the unit and the fragment's series, and any other mode resumes pending uploads.
 */
package app.listeners

import android.view.View
import app.dialogs.ConfirmDialog
import app.util.AppUtils
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.ContentListAdapter
import com.elsator.android.views.videoCreator.VideoFormActivity
import app.series.actions.EditUnitDialogListener
import app.series.actions.SeriesPageListener

class VideoOptionClickListener(
    private val adapter: ContentListAdapter,
    position: Int,
    private val dataItem: VideoContentUnit,
    private val mode: Int
): View.OnClickListener {

    override fun onClick(view: View?) {

        val item = dataItem
        val adapter = adapter

        when (mode) {
            0 -> {

                (adapter.listener as SeriesPageListener).run {
                    val title = fragment.getString(R.string.delete_unit)
                    val layoutInflater = fragment.layoutInflater
                    val activity = fragment.requireActivity()
                    val positiveText = fragment.getString(android.R.string.yes)
                    val negativeText = fragment.getString(android.R.string.no)
                    // Building the dialog listener from the fragment and this item ties the
                    // dialog's answer to this unit.
                    val dialogListener = EditUnitDialogListener(fragment, item)
                    // The title comes from delete_unit and the message argument is empty. The
                    // buttons use the platform yes and no strings.
                    ConfirmDialog(
                        R.layout.confirm_dialog,
                        title,
                        "",
                        true,
                        layoutInflater,
                        activity,
                        true,
                        true,
                        positiveText,
                        negativeText,
                        dialogListener
                    ).show()
                }
            }
            1 -> {

                (adapter.listener as SeriesPageListener).run {
                    // Only the unit and the fragment's series are passed; the three arguments
                    // between them are null.
                    VideoFormActivity.start(
                        fragment.requireActivity(),
                        item,
                        null,
                        null,
                        null,
                        fragment.series
                    )
                }
            }

            else -> {

                (adapter.listener as SeriesPageListener).run {
                    // The chat repository is fetched from ElsatorApplication.getInstance() at
                    // click time rather than held by this listener.
                    AppUtils.resumePendingUploads(
                        fragment.requireActivity(),
                        ElsatorApplication.getInstance().chatRepository
                    )
                }
            }
        }
    }
}
