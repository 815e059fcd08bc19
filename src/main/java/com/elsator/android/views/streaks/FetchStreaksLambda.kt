/*
 * Sends the content language as the "lang" parameter to fetchStreaksData.
 */
package com.elsator.android.views.streaks

internal suspend inline fun StreaksViewModel.fetchStreaks() = with(tracker) {
    val params = hashMapOf<String, String>().also { m -> m["lang"] = contentLanguage!! }
    api.fetchStreaksData(params)
}
