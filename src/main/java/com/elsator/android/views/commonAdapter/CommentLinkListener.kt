/*
 * Opens an in-app web view for a link tapped in a comment: it starts WebViewActivity through its
 * intent factory, using the comments adapter's context and an empty second field.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.WebViewData
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.widgets.SeeMoreTextView

class CommentLinkListener(val adapter: CommentsAdapter) : SeeMoreTextView.LinkClickListener {
    override fun onLinkClick(url: String) {
        adapter.context.startActivity(
            WebViewActivity.WebViewIntentFactory.createIntent(
                adapter.context, WebViewData(url, "")
            )
        )
    }
}
