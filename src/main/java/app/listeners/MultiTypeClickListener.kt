/*
 * Routes view clicks from many screens through one View.OnClickListener: an integer type picks a
 * branch, and the three untyped constructor values are cast to whatever that branch expects. Most
 * branches read the clicked holder's absoluteAdapterPosition and pass it, with the bound item, to
 * a listener held by the adapter. Several branches also update selection state kept on the adapter
 * (a position map, a selected index, per-item isSelected flags) and then ask it to rebind. Other
 * branches act on fragments or activities: following users or shows, logging analytics events,
 * calling the API through RxJava, validating a UPI VPA and submitting feedback. A value of the
 * wrong class for its type throws ClassCastException on click.
 */
package app.listeners

import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.Channel
import com.elsator.android.data.model.Learning7Day
import com.elsator.android.data.model.Option
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowApiResponse
import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.BaseListAdapter
import com.elsator.android.views.commonAdapter.LiveSeriesAdapter
import com.elsator.android.views.commonAdapter.SeriesAdapter
import com.elsator.android.views.commonAdapter.ShowAdapter
import com.elsator.android.views.commonAdapter.SubscriptionAdapter
import com.elsator.android.views.commonAdapter.UserListAdapter
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.widgets.UIComponentCardInputField
import app.util.ParcelHelpers
import app.channel.ChannelAdapter
import app.databinding.CheckItemBinding
import app.databinding.FeedbackDialogBinding
import app.databinding.FollowDialogBinding
import app.databinding.HeaderTextBinding
import app.dialogs.ConfirmDialog
import app.follow.ui.FollowAdapterListener
import app.main.listeners.UserConfigCallback
import app.onboarding.OnboardingNavigator
import app.payments.listeners.UpiVpaCallback
import app.player.VideoPlayerFragment
import app.prefs.AppPrefs
import app.profile.SeriesItemClickListener
import app.show.ShowDetailFragment
import app.show.UnfollowDialogListener
import app.subscription.dialogs.SubscriptionItemClickListener
import app.tracking.AnalyticsLogger
import app.util.AppUtils
import home.tabs.MultiCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The meaning of adapter, item and viewHolder depends on type: in some branches adapter holds a
 * model, fragment or activity, and item or viewHolder holds an adapter, binding or dialog, so each
 * value must match the branch it will hit.
 */
class MultiTypeClickListener(
    val adapter: Any,
    val type: Int,
    val item: Any,
    val viewHolder: Any
) : View.OnClickListener {
    /**
     * Nothing is checked before casting; the view argument is read only by type 9, which asserts
     * it is non-null to anchor a popup.
     */
    override fun onClick(view: View?) {
        when (type) {
            // Forwards the category and its current position; a holder no longer bound reports
            // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
            0 -> (adapter as CategoryAdapter2).onCategoryClick.invoke(item as Category, (viewHolder as CategoryAdapter2.CategoryViewHolder).absoluteAdapterPosition)
            // Same forwarding as type 0, but this callback takes the position first, then the
            // show.
            1 -> (adapter as ShowCardAdapter).onShowClick.invoke((viewHolder as ShowCardAdapter.ShowCardViewHolder).absoluteAdapterPosition, item as Show)
            2 -> {
                // Multi-select toggle keyed by position: the map holds position to reason string,
                // so clicking a row twice removes it again.
                adapter as SelectableStringAdapter
                val reason = item as String
                val viewHolder = viewHolder as SelectableStringAdapter.StringItemViewHolder
                val mPos = viewHolder.absoluteAdapterPosition
                if (adapter.selectedPositions.containsKey(mPos)) {
                    adapter.selectedPositions.remove(mPos)
                } else {
                    adapter.selectedPositions[mPos] = reason
                }
                // Only the clicked row is rebound, so its checked look follows the map.
                adapter.notifyItemChanged(mPos)
            }

            // Roles are swapped here: adapter carries the User and item carries the
            // UserListAdapter, whose listener must be a FollowAdapterListener.
            3 -> {
                val userListAdapter = item as UserListAdapter
                viewHolder as BaseListAdapter.BindingViewHolder
                val user = adapter as User
                val listener = userListAdapter.listener as FollowAdapterListener
                // Comparing with true makes a null isFollowed count as not followed, sending a
                // follow; nothing is sent if the fragment's viewModel is null.
                if (user.isFollowed == true) {
                    listener.fragment.viewModel?.followUnfollow(user, "unfollow")
                } else {
                    listener.fragment.viewModel?.followUnfollow(user, "follow")
                }
            }

            4 -> {
                // Roles are swapped here too: adapter is the holder and item is the ShowAdapter.
                val holder = adapter as ShowAdapter.ShowViewHolder
                val showAdapter = item as ShowAdapter
                val mPos = holder.absoluteAdapterPosition
                // Map the looped carousel position back to the real item index
                var mAbsPos = mPos
                // The carousel holds one wrap-around copy at each end, so positions shift back to
                // real indices. With items.size = 5, position 0 maps to 2, 4 maps to 0, and 1, 2,
                // 3 map to 0, 1, 2.
                if (mPos == showAdapter.items.size - 1) {
                    mAbsPos = 0
                } else if (mPos == 0) {
                    mAbsPos = showAdapter.items.size - 3
                } else {
                    mAbsPos -= 1
                }
                // The listener gets the mapped index, not the raw position, plus the untyped
                // viewHolder value.
                showAdapter.listener.onItemClick(mAbsPos, viewHolder)
            }

            5 -> {
                adapter as LearningDayAdapter
                val viewHolder = viewHolder as LearningDayAdapter.LearningDayViewHolder
                // The listener runs before the flags below change, so it still sees the previous
                // isSelected values.
                adapter.listener.invoke(item as Learning7Day, viewHolder.absoluteAdapterPosition)
                val mPos = viewHolder.absoluteAdapterPosition
                // Single selection: every day is reset and only the clicked index set, e.g. a
                // click at 2 in a list of 7 leaves exactly index 2 selected; a position of -1
                // clears them all.
                for ((index, day) in adapter.list.withIndex()) {
                    if (mPos == index) {
                        day.isSelected = true
                    } else {
                        day.isSelected = false
                    }
                }
                // Full rebind, since the row that lost selection is not tracked separately.
                adapter.notifyDataSetChanged()
            }

            6 -> {
                adapter as OptionsAdapter
                val viewHolder = viewHolder as OptionsAdapter.OptionViewHolder
                // Single choice by index: the listener runs first, then selectedPosition is
                // replaced and every row rebinds so the old choice redraws unselected.
                adapter.listener.invoke(item as Option, viewHolder.absoluteAdapterPosition)
                adapter.selectedPosition = viewHolder.absoluteAdapterPosition
                adapter.notifyDataSetChanged()
            }

            7 -> {
                adapter as ShowsAdapter
                val viewHolder = viewHolder as ShowsAdapter.ShowViewHolder
                // Passes the holder itself rather than a position, leaving position lookup to the
                // callback.
                adapter.onShowClick.invoke(item as Show, viewHolder)
            }

            8 -> {
                adapter as ReportIssueAdapter
                val viewHolder = viewHolder as ReportIssueAdapter.ReportIssueViewHolder
                // Forwards the issue with its position and changes no state.
                adapter.listener.invoke(item as ReportIssue, viewHolder.absoluteAdapterPosition)
            }

            9 -> {
                // Roles here: adapter is the Series checked for editability, item is the holder,
                // viewHolder is the LiveSeriesAdapter.
                val holder = item as BaseListAdapter.BindingViewHolder
                val liveSeriesAdapter = viewHolder as LiveSeriesAdapter
                // Non-editable series ignore the click; a null isEditable counts as false.
                if ((adapter as Series).isEditable == true) {
                    val mPos = holder.absoluteAdapterPosition
                    // A holder with no position would index out of range, so the click is dropped.
                    if (mPos < 0) return
                    // The series for the menu is re-read from the adapter's items at the current
                    // position, not taken from the adapter value.
                    val series = liveSeriesAdapter.items[mPos] as Series
                    // The clicked view anchors the popup; a null view throws here.
                    val anchor = view!!
                    val listener = liveSeriesAdapter.listener as SeriesItemClickListener
                    val fragment = listener.fragment
                    val popupMenu = PopupMenu(fragment.requireActivity(), anchor)
                    popupMenu.inflate(R.menu.series_item_popup)
                    popupMenu.setOnMenuItemClickListener(MultiCallback(fragment, series, 23))
                    popupMenu.show()
                }
            }

            // Position comes from the holder passed as item; viewHolder is forwarded untouched as
            // the listener's second argument.
            10 -> (adapter as SeriesAdapter).listener.onItemClick((item as BaseListAdapter.BindingViewHolder).absoluteAdapterPosition, viewHolder)

            // As type 10, but the adapter's listener must be a SubscriptionItemClickListener.
            11 -> ((adapter as SubscriptionAdapter).listener as SubscriptionItemClickListener).onItemClick((item as BaseListAdapter.BindingViewHolder).absoluteAdapterPosition, viewHolder)

            // Position first, then the category, matching this adapter's listener signature.
            12 -> (adapter as CategoryAdapter).listener.invoke((viewHolder as CategoryAdapter.CategoryViewHolder).absoluteAdapterPosition, item as Category)

            13 -> {
                adapter as HomeInnerTabFragment
                val listSeries = item as List<Series>
                // The sheet arrives in a Ref.ObjectRef, so element is read at click time and may
                // be assigned after this listener was built.
                val bottomSheetDialog = viewHolder as Ref.ObjectRef<BottomSheetDialog>
                (adapter.activity as MainActivity).shouldAskLogin = false
                val fbParams = AnalyticsLogger.newEvent("welcome_back_nudge")
                fbParams.putParam("status", "cta_clicked")
                fbParams.log()
                // Opens only the first series, so an empty list throws; the source string renders
                // "null" in place of the slug when elsatorTab is null.
                adapter.openSeries(listSeries[0], "home_" + adapter.elsatorTab?.slug, "welcome_back_nudge_cta_clicked", null)
                bottomSheetDialog.element.dismiss()
            }

            14 -> {
                adapter as MainActivity
                val languageBinding = item as CheckItemBinding
                val languageDialog = viewHolder as BottomSheetDialog
                // Roles: adapter is MainActivity, item is the checkbox binding, viewHolder is the
                // bottom sheet.
                val viewModel = adapter.viewModel
                if (viewModel != null) {
                    val isChecked = languageBinding.cbBox.isChecked
                    val module = viewModel.module
                    // The checkbox state is sent as a plain-text part
                    val mediaType = "text/plain".toMediaType()
                    val requestBody = isChecked.toString().toRequestBody(mediaType)
                    // Only the twelfth argument carries data and every other field is null; the
                    // call runs on the IO scheduler and its result reaches UserConfigCallback on
                    // the main thread.
                    val disposable = module.apiService.updateMe(
                        null, null, null, null, null, null, null, null, null, null, null,
                        requestBody, null
                    ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(UserConfigCallback(module))
                    // Added to the module's composite so the request can be disposed together with
                    // the module's other work.
                    module.compositeDisposable.add(disposable)
                }
                // The sheet closes even when viewModel is null and no request is made.
                languageDialog.dismiss()
            }

            15 -> {
                adapter as ChannelAdapter
                val channel = item as Channel
                val mPos = (viewHolder as ChannelAdapter.ChannelViewHolder).absoluteAdapterPosition
                when {
                    // Compact mode keeps one channel: clicking the selected position again does
                    // nothing, any other position clears the old choice first.
                    adapter.isCompact -> {
                        val selected = adapter.selectedChannels
                        if (adapter.selectedPosition != mPos) {
                            // selectedPosition is -1 when nothing was chosen yet, so there is no
                            // old row to reset.
                            if (adapter.selectedPosition > -1) {
                                selected.clear()
                                adapter.channels[adapter.selectedPosition].isSelected = false
                                adapter.notifyItemChanged(adapter.selectedPosition)
                            }
                            adapter.selectedPosition = mPos
                            // The map is keyed and valued by channel id; a null id throws here.
                            selected[channel.id!!] = channel.id


                            (adapter.channels[mPos]).isSelected = true
                            var fbParams = AnalyticsLogger.newEvent("onboarding")
                            fbParams.putParam("status", "item_selected")
                            fbParams.putParam("id", channel.id)
                            fbParams.putParam("slug", channel.slug)
                            fbParams.log()
                            adapter.notifyItemChanged(mPos)
                        }
                    }

                    else -> {
                        when {
                            // Non-compact mode toggles by channel id and caps the count at
                            // layoutMode: with layoutMode 3 and three picked, a fourth click only
                            // shows a toast.
                            adapter.selectedChannels.containsKey(channel.id) -> {
                                channel.isSelected = false
                                // The updated channel is written back at the clicked position so
                                // the rebind shows it cleared.
                                adapter.channels[mPos] = channel
                                adapter.selectedChannels.remove(channel.id)

                                val fbParams = AnalyticsLogger.newEvent("onboarding")
                                fbParams.putParam("status", "item_removed")
                                fbParams.putParam("id", channel.id)
                                fbParams.putParam("slug", channel.slug)
                                fbParams.log()
                            }

                            adapter.selectedChannels.size < adapter.layoutMode -> {
                                adapter.selectedChannels[channel.id!!] = channel.id ?: -1

                                val fbParams = AnalyticsLogger.newEvent("onboarding")
                                fbParams.putParam("status", "item_selected")
                                fbParams.putParam("id", channel.id)
                                fbParams.putParam("slug", channel.slug)
                                fbParams.log()
                            }

                            else -> {
                                (adapter.listener as OnboardingNavigator).activity.showToast(
                                    0,
                                    "Max channel can be selected is " + adapter.layoutMode
                                )
                            }
                        }

                        // The clicked row rebinds whether the channel was added, removed or
                        // refused.
                        adapter.notifyItemChanged(mPos)
                    }
                }

                // Refresh the onboarding footer with the number of selected channels
                val activity = (adapter.listener as OnboardingNavigator).activity
                // The count comes through the activity's own adapter; a missing adapter counts as
                // zero, which disables the submit button.
                val selectedCount = activity.adapter?.getSelectedChannels()?.size ?: 0
                if (selectedCount > 0) {
                    activity.binding.submitButton.isEnabled = true
                    activity.binding.submitButton.alpha = 1.0f
                    activity.binding.selectedCountText.text = selectedCount.toString()
                    // One selection reads "Goal", two or more read "Goals".
                    if (selectedCount > 1) {
                        activity.binding.goalLabel.text = "Goals"
                    } else {
                        activity.binding.goalLabel.text = "Goal"
                    }
                } else {
                    activity.binding.submitButton.isEnabled = false
                    activity.binding.submitButton.alpha = 0.5f
                    activity.binding.selectedCountText.text = "0"
                    activity.binding.goalLabel.text = "Goal"
                }
            }

            16 -> {
                adapter as PaymentActivityV3
                item as UIComponentCardInputField
                val newDialog = viewHolder as Dialog
                // The entered text goes to razorpay's isValidVpa with a callback holding the
                // field, the activity and the dialog; nothing happens if razorpay is null.
                adapter.razorpay?.isValidVpa(item.getText(), UpiVpaCallback(item, adapter, newDialog))
            }

            17 -> {
                adapter as ShowDetailFragment
                item as FollowDialogBinding
                val showApiResponse = viewHolder as ShowApiResponse
                val show = adapter.show
                // A null show counts as not followed and takes the follow branch.
                if (show != null && show.isFollowed == true) {
                    // Show unfollow dialog in case user already follows a particular show
                    val event = AnalyticsLogger.newEvent("show")
                    event.putParam("series_id", adapter.series?.id)
                    event.putParam("category_id", adapter.category?.id)
                    event.putParam("status", "show_unfollow_dialog_viewed")
                    event.putParam("source_screen", adapter.sourceScreen)
                    event.putParam("source_section", adapter.sourceSection)
                    event.putParam("screen", "show")
                    event.putParam("show_slug", show.slug)
                    event.putParam("show_id", show.id)
                    event.log()
                    ConfirmDialog(
                        R.layout.medium_confirm_dialog,
                        "Unfollow this show",
                        "",
                        false,
                        adapter.layoutInflater,
                        adapter.requireContext(),
                        true,
                        true,
                        adapter.getString(R.string.unfollow),
                        adapter.getString(R.string.cancel),
                        UnfollowDialogListener(adapter)
                    ).show()
                } else {
                    // The button and flag change before toggleFollow is called, without waiting
                    // for a result.
                    adapter.show?.isFollowed = true
                    item.followButton.text = "Following"
                    item.followButton.setIconResource(R.drawable.ic_tick_service_2)
                    adapter.viewModel?.toggleFollow(adapter.show?.slug ?: "", "follow")
                    val event = ParcelHelpers.create("show", "status", "follow", "screen", "show")
                    event.putParam("source_screen", adapter.sourceScreen)
                    event.putParam("source_section", adapter.sourceSection)
                    event.putParam("series_id", adapter.series?.id)
                    event.putParam("show_id", adapter.show?.id)
                    event.putParam("show_slug", adapter.show?.slug)
                    event.log()

                    // The id is asserted non-null; a show without one throws here, after the
                    // follow was already sent.
                    val showId = adapter.show?.id!!
                    val followedIds = AppPrefs.sharedPrefs.getString("show_followed_ids", "")
                    // Stored ids are split on runs of non-digits, so any separator works: with
                    // "12,45" stored and id 45, the toast is skipped, so it appears only on a
                    // show's first follow.
                    if (followedIds == null || !followedIds.split(Regex("\\D+")).contains(showId.toString())) {

                        // followCta must be present on a first follow, or this throws before the
                        // id is recorded.
                        val data = showApiResponse.followCta!!
                        AppPrefs.addShowFollowedId(adapter.show?.id!!)

                        val binding = HeaderTextBinding.inflate(adapter.layoutInflater)
                        val toast = Toast(adapter.requireContext())
                        binding.titleText.text = data.toastMessage?.title
                        binding.subtitleText.text = data.toastMessage?.description

                        toast.duration = Toast.LENGTH_LONG
                        toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 0)
                        toast.view = binding.root
                        toast.show()
                    }
                }
            }

            else -> {
                // Every type not listed above lands here, so any other value is treated as a
                // feedback submission from VideoPlayerFragment.
                adapter as VideoPlayerFragment
                item as FeedbackDialogBinding
                val feedbackDialog = viewHolder as Ref.ObjectRef<BottomSheetDialog>
                // Clicks are ignored while the fragment is detached or the input is blank, leaving
                // the sheet open.
                if (!adapter.isAdded || !AppUtils.isNotBlank(item.feedbackInput.text.toString())) return
                // series is asserted non-null for the event, though its slug below is read with a
                // safe call.
                val fbParams = adapter.newSeriesEvent(adapter.series!!, "series_feedback_dialog_submitted")
                fbParams.putParam("auto_play_type", adapter.autoPlayType)
                fbParams.putParam("feedback", item.feedbackInput.text.toString())
                fbParams.log()
                // Only the slug and feedback text are sent; if presenter is null the call is
                // skipped, yet the sheet still closes and the toast still shows.
                adapter.presenter?.submitSeriesReview(
                    adapter.series?.slug,
                    null,
                    null,
                    item.feedbackInput.text.toString()
                )
                feedbackDialog.element.dismiss()
                adapter.showToast(0, "Feedback Submitted")
            }
        }
    }
}
