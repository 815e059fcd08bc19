/*
 * Parcelable setting row; the two-argument constructor delegates with all nulls, then assigns
 * title and type, leaving subtitle null.
 */
package com.elsator.android.views.settingsfragment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingItem(
        var title: String?,
        val subtitle: String?,
        var type: String?
) : Parcelable {

    constructor(title: String?, type: String?) : this(null, null, null) {
        this.title = title
        this.type = type
    }
}
