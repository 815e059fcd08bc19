/*
 * Applies a follow or unfollow event to a FollowersFragment's list. The first run only schedules a
 * second run 200 ms later. That run finds the matching user by id and then replaces, removes or
 * inserts the row, notifying the adapter at each index. It then shows or hides the empty state
 * based on the list size. When the fragment sits inside FollowFollowersFragment, it also reloads
 * that parent's user from AppPrefs and rewrites both tab titles with the new counts. Events of
 * other types change nothing.
 */
package app.follow.ui

import android.os.Handler
import android.util.Log
import android.view.View
import app.error.ErrorType
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.prefs.AppPrefs
import com.elsator.android.R
import com.elsator.android.data.model.User

class FollowUpdateTask(val event: EventWithArgs, val fragment: FollowersFragment, val mode: Int) : Runnable {
    override fun run() {
        when (mode) {
            // Mode 0 re-posts the same update in mode 1 after a short delay
            0 -> Handler().postDelayed(FollowUpdateTask(event, fragment, 1), 200)
            else -> {
                when (event.eventType) {
                    EventType2.FOLLOW_UNFOLLOW -> {
                        if (event.items.size == 0) return
                        // The first item must be the updated User; the cast throws if it is any
                        // other type.
                        val updatedUser = event.items[0] as User
                        // The second argument has to be a String
                        event.items[1] as String
                        if (event.items.size != 2) return
                        fragment.adapter?.let { adapter ->
                            val isCurrentUser = fragment.isCurrentUser
                            val type = fragment.type!!
                            val list = adapter.items
                            var updated = false
                            // Only the first row with a matching id is touched. A still-followed
                            // user replaces the row in place. An unfollowed user is removed when
                            // this is the current user's own following list, because that list
                            // holds only followed users. Otherwise the row is replaced so it shows
                            // the new state.
                            for (i in 0 until list.size) {
                                if (list[i] is User && (list[i] as User).id == updatedUser.id) {
                                    if (updatedUser.isFollowing == true) {
                                        list[i] = updatedUser
                                        adapter.notifyItemChanged(i)
                                    } else if (isCurrentUser && type == "following") {
                                        list.removeAt(i)
                                        adapter.notifyItemRemoved(i)
                                    } else {
                                        list[i] = updatedUser
                                        adapter.notifyItemChanged(i)
                                    }
                                    updated = true
                                    break
                                }
                            }
                            // A followed user who was not in the current user's following list is
                            // inserted at the top.
                            if (!updated && isCurrentUser && type == "following" && updatedUser.isFollowing == true) {
                                adapter.itemCount
                                // A 0 entry in the list is kept as the last item
                                val hadPlaceholder = list.contains(0)
                                // The 0 marker is taken out before the insert and added back at
                                // the end, so [A, B, 0] becomes [new, A, B, 0].
                                // notifyItemInserted(list.size - 1) then reports the marker at its
                                // new last index.
                                if (hadPlaceholder) {
                                    val placeholderIndex = list.indexOf(0)
                                    list.removeAt(placeholderIndex)
                                    adapter.notifyItemRemoved(placeholderIndex)
                                }
                                Log.d("updateItem", "${updatedUser.isFollowing} ---2")
                                list.add(0, updatedUser)
                                adapter.notifyItemInserted(0)
                                if (hadPlaceholder) {
                                    list.add(0)
                                    adapter.notifyItemInserted(list.size - 1)
                                }
                            }
                        }
                        // This check runs after the update, so removing the last followed user
                        // shows the empty state. The empty title differs for the following tab.
                        fragment.binding.apply {
                            if (fragment.adapter?.items?.size == 0) {
                                errorStates?.visibility = View.VISIBLE
                                errorStates?.showError(
                                    fragment.getString(if (fragment.type == "following") R.string.following_list_empty_text_2 else R.string.following_list_empty_text),
                                    fragment.getString(R.string.empty_error_desc_follow),
                                    "",
                                    ErrorType.NO_CONTENT
                                )
                            } else {
                                errorStates?.visibility = View.GONE
                            }
                        }
                        // The parent's user is reloaded from AppPrefs before the counts are read.
                        // If user3 has the same id as that user, the fresh AppPrefs counts are
                        // used; otherwise user3's counts are used. A missing count becomes 0.
                        if (fragment.parentFragment is FollowFollowersFragment) {
                            val followFragment = fragment.parentFragment as FollowFollowersFragment
                            followFragment.user = AppPrefs.user
                            followFragment.isCurrentUser = followFragment.user3?.id == followFragment.user?.id
                            var followers = followFragment.user3?.followerCount ?: 0
                            if (followFragment.isCurrentUser) {
                                followers = followFragment.user?.followerCount ?: 0
                            }
                            // getQuantityString picks the plural form from the count and also
                            // formats that count into the title; a null context leaves the title
                            // empty.
                            followFragment.binding.tabLayout?.getTabAt(0)?.text = followFragment.context?.resources?.getQuantityString(R.plurals.followers_x, followers, followers) ?: ""
                            var followings = followFragment.user3?.followingCount ?: 0
                            if (followFragment.isCurrentUser) {
                                followings = followFragment.user?.followingCount ?: 0
                            }
                            followFragment.binding.tabLayout?.getTabAt(1)?.text = followFragment.context?.resources?.getQuantityString(R.plurals.following_x, followings, followings) ?: ""
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
