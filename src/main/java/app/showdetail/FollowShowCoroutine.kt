/*
 * Sends a follow or unfollow action for a show and publishes the returned show as
 * ShowFollowUpdate; unsuccessful responses and exceptions leave the state unchanged, and
 * exceptions are only logged.
 */
package app.showdetail

import android.util.Log

suspend fun ShowActionViewModel.followShow(
                showSlug: String,
                action: String
    ) {
        try {
            val response = actionHandler.api.followUnfollowShowV1(
                showSlug, action
            )

            if (response.isSuccessful) {

                response.body()?.let {
                    mutableState.value = ShowActionState.ShowFollowUpdate(show = it)
                }
            }
        } catch (ex: Exception) {
            Log.d("Shownew", ex.toString())

        }
    }
