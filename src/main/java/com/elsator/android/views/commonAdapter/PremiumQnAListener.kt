/*
 * Both callbacks are empty, so Q&A taps and clicks on a PremiumQnA have no effect.
 */
package com.elsator.android.views.commonAdapter

import com.elsator.android.data.model.PremiumQnA

class PremiumQnAListener : PremiumQnaAdapter.OnQnaClickListener {
    override fun onQnaClicked(dataItem: Any, isSelected: Boolean) {
    }

    override fun onItemClick(position: Int, dataItem: Any) {
        if (dataItem is PremiumQnA) {
        }
    }
}
