/*
 * Routes a row click to a handler chosen by the integer type fixed at construction. Each handler
 * casts the two untyped values to the adapter and item it expects, then calls that adapter's
 * listener with the item and the stored position. A type that does not fit the values throws
 * ClassCastException, and a null listener behind !! throws NullPointerException.
 */
package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.tracking.AnalyticsLogger
import app.dialogs.ConfirmDialog
import app.json.adapters.FilterData
import app.notifications.NotificationItemListener
import app.profile.SelfProfileActionCallback
import app.profile.VideoDeleteDialogListener
import app.search.SearchResultListener
import app.series.actions.SeriesPageListener
import app.ui.BankItemClickAdapterListener
import app.util.EventUtils
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.commonAdapter.BookmarkSeriesAdapter
import com.elsator.android.views.commonAdapter.HomeItemAdapter
import com.elsator.android.views.commonAdapter.NotificationAdapter
import com.elsator.android.views.commonAdapter.SeriesListAdapter
import com.elsator.android.views.commonAdapter.ContentListAdapter
import kotlin.jvm.internal.Ref
import library.SeriesItemListener
import mivavik.listeners.InnerTabItemListener

/**
 * Which of arg1 and arg2 holds the adapter depends on type: onClickD and onClickE take the adapter
 * from arg2, and the other handlers take it from arg1.
 */
class AdapterClickListener(
  private val arg1: Any,
  private val arg2: Any,
  private val position: Int,
  private val type: Int
) :
  View.OnClickListener {

  /**
   * Swaps position and item into the primary constructor's order, so the adapter lands in arg1.
   */
  constructor(adapter: RecyclerView.Adapter<*>, position: Int, arg2: Any, type: Int) :
    this(adapter, arg2, position, type)

  override fun onClick(v: View?) {
    // Types 0 to 10 map in order to onClickA through onClickK, and any other value runs the
    // single-choice toggle below.
    when (type) {
      0 -> onClickA(v)
      1 -> onClickB(v)
      2 -> onClickC(v)
      3 -> onClickD(v)
      4 -> onClickE(v)
      5 -> onClickF(v)
      6 -> onClickG(v)
      7 -> onClickH(v)
      8 -> onClickI(v)
      9 -> onClickJ(v)
      10 -> onClickK(v)
      else -> {
        val adapter = arg1 as ToggleStringAdapter
        val item = arg2 as Ref.ObjectRef<*>

        // Clearing first leaves only the clicked position in the map, which gives single
        // selection. A null element is stored as the text "null".
        adapter.selectedPositions.clear()
        adapter.selectedPositions[position] = item.element.toString()
        adapter.listener.invoke(position)
        // A full refresh is needed so that the previously selected row, wherever it was, redraws
        // as unselected.
        adapter.notifyDataSetChanged()
      }
    }
  }

  fun onClickA(v: View?) {
    val adapter = arg1 as app.listeners.SeriesListAdapter
    val item = arg2 as CommonListItem
    // With no listener set, the click does nothing. The dialog's callback gets the item text and
    // position before the dialog is dismissed.
    if (adapter.itemListener != null) {
      val listener = adapter.itemListener as BankItemClickAdapterListener?
      listener!!.dialog.listener.invoke(item.text, position)
      listener.dialog.dismiss()
    }
  }
  fun onClickB(v: View?) {
    val adapter = arg1 as StatusItemAdapter
    val data = arg2 as FilterData
    // The adapter's mode is read at click time and sent along with the filter data.
    adapter.listener.invoke(data, adapter.mode)
  }

  fun onClickC(v: View?) {
    val adapter = arg1 as BookmarkSeriesAdapter
    val listener = adapter.listener as SeriesItemListener?
    listener!!.onItemClick(position, arg2)
  }

  fun onClickD(v: View?) {
    val adapter = arg2 as SeriesListAdapter
    val item = arg1 as Series
    val id = item.id
    // Items with a null id are ignored. A saved series sends "unsave" and an unsaved one sends
    // "save", together with the row position and the series.
    if (id != null) {
      if (item.isSaved) {
        (adapter.listener as InnerTabItemListener).fragment.updateSeriesSaveState("unsave", position, item)
      } else {
        (adapter.listener as InnerTabItemListener).fragment.updateSeriesSaveState("save", position, item)
      }
    }
  }

  fun onClickE(v: View?) {
    val item = arg1 as Series
    val adapter = arg2 as SeriesListAdapter
    val id = item.id
    if (id != null) {
      if (item.isSaved) {
        (adapter.listener as InnerTabItemListener).fragment.updateSeriesSaveState("unsave", position, item)
      } else {
        (adapter.listener as InnerTabItemListener).fragment.updateSeriesSaveState("save", position, item)
      }
    }


  }

  // notification
  fun onClickF(v: View?) {
    val adapter = arg1 as NotificationAdapter
    val listener = adapter.itemListener as NotificationItemListener?
    listener!!.onItemClick(position, arg2)
  }


  // Search adapter
  fun onClickG(v: View?) {
    // onClickG, onClickH and onClickI differ only in the type that arg2 is cast to before it
    // reaches onItemClick.
    val adapter = arg1 as HomeItemAdapter
    val listener = adapter.listener as SearchResultListener?
    listener!!.onItemClick(position, arg2 as VideoContentUnit)
  }

  fun onClickH(v: View?) {
    val adapter = arg1 as HomeItemAdapter
    val listener = adapter.listener as SearchResultListener?
    listener!!.onItemClick(position, arg2 as Series)
  }

  fun onClickI(v: View?) {
    val adapter = arg1 as HomeItemAdapter
    val listener = adapter.listener as SearchResultListener?
    listener!!.onItemClick(position, arg2 as User)
  }

  fun onClickJ(v: View?) {
    val adapter = arg1 as ContentListAdapter
    val listener = adapter.listener as SeriesPageListener?
    listener!!.onItemClick(position, arg2)
  }

  fun onClickK(v: View?) {
    val adapter = arg1 as VideoRowAdapter
    // Delete is offered only while the adapter's selection cache is empty, so during
    // multi-selection this click does nothing.
    if (adapter.cache.size <= 0) {
      val item = arg2 as VideoContentUnit
      // If binding is null, the visibility check below compares null with GONE and returns, just
      // as it does whenever the progress bar is not GONE.
      val listener = adapter.listener as SelfProfileActionCallback?
      val fragment = listener!!.listFragment
      // Deleting is only offered while nothing is loading.
      if (fragment.binding?.progressBar?.visibility != View.GONE) return

      // The event is logged before the user answers the dialog, so it records the click and not a
      // deletion.
      val event = AnalyticsLogger.newEvent("profile_action")
      event.putParam("profile_id", fragment.userId)
      EventUtils.putParams(fragment.isCurrentUser, event, "is_self", "status", "delete-clicked")
      event.putParam("video_id", item.id)
      event.putParam("video_slug", item.slug)
      event.putParam("video_title", item.title)
      event.log()

      val message = fragment.getString(R.string.common_delete_video_message)
      val cancelable = true
      val layoutInflater = fragment.layoutInflater
      val requireActivity = fragment.requireActivity()
      val yes = fragment.getString(android.R.string.yes)
      val no = fragment.getString(android.R.string.no)
      val callback = VideoDeleteDialogListener(fragment, item, position)
      ConfirmDialog(
        R.layout.common_confirm_dialog, message, "", cancelable, layoutInflater,
        requireActivity,
        true, true, yes, no, callback
      ).show()
    }
  }
}
