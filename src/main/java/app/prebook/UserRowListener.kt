/*
 * Creator row listener; onItemClick only tests whether the item is a User and does nothing else.
 */
package app.prebook

import com.elsator.android.data.model.User
import com.elsator.android.views.commonAdapter.CreatorAdapter

class UserRowListener : CreatorAdapter.CreatorListener {
    override fun onItemClick(
        position: Int,
        item: Any,
    ) {
        if (item is User) {
        }
    }
}
