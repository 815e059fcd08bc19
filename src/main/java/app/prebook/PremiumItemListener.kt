/*
 * Serves as the click listener passed to the premium Q&A adapter; an item click goes further only
 * when its data is a PremiumQnA.
 */
package app.prebook

import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter

class PremiumItemListener : PremiumQnaAdapter.OnQnaClickListener {

    override fun onItemClick(index: Int, data: Any) {
        val item = data as? PremiumQnA ?: return
    }

    override fun onQnaClicked(item: Any, isQuestion: Boolean) {
    }
}
