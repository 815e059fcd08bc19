package app.tracking

import app.api.ApiClient
import app.opengraph.OpenGraphResult
import app.prefs.SharedPrefsHelper
import app.util.AppUtils

/**
 * Caches a preview that has a usable title under the loader's link and
 * passes it on to the callback.
 */
internal class PreviewCacheWriter(
    private val `$$this$viewModelScope`: RecordingCountDownTimer,
    private val `$linkCallback`: (OpenGraphResult) -> Unit,
) : (OpenGraphResult) -> Unit {
    override fun invoke(result: OpenGraphResult) {
        // Results with no title, or titled "null", are neither cached nor passed to the callback.
        // The JSON is stored under the link, where LinkPreviewTask reads it back.
        if (AppUtils.isNotNullAndNotEmpty(result.title) && !result.title.equals("null", ignoreCase = true)) {
                        val json = ApiClient.getGson().toJson(result)
                        SharedPrefsHelper.putString(`$$this$viewModelScope`.link, json)
                        `$linkCallback`(result)
                    }
                }
}
