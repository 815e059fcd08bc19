/*
 * Opens a link tapped in a SeeMoreTextView inside WebViewActivity. The intent carries the URL and
 * an empty string as the second WebViewData argument.
 */
package app.profile

import com.elsator.android.data.model.WebViewData
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.widgets.SeeMoreTextView

internal class ProfileLinkClickListener(
  private val profileFragment: ProfileFragment,
) : SeeMoreTextView.LinkClickListener {
  override fun onLinkClick(url: String) {
    profileFragment.startActivity(
      WebViewActivity.WebViewIntentFactory.createIntent(
        profileFragment.requireContext(),
        WebViewData(url, "")
      )
    )
  }
}
