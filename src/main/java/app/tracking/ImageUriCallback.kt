/*
 * Acts as a function object that, given an image Uri, posts a DeferredTask carrying its stored
 * owner, title, subtitle, request code and listener to the owner activity's UI thread.
 */
package app.tracking

import android.net.Uri
import app.main.listeners.DeferredTask

class ImageUriCallback(
    private val owner: ContentNavigator,
    private val title: String,
    private val subtitle: String,
    private val requestCode: Int?,
    private val callback: ContentNavigator.ContentNavigatorListener,
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        owner.activity.runOnUiThread(
            DeferredTask(
                owner,
                uri,
                title,
                subtitle,
                requestCode,
                callback
            )
        )
    }
}
