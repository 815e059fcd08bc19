/*
 * Runs HomeItemUpdater for each bus event on the UI thread, dropping events when the fragment has
 * no activity.
 */
package com.elsator.android.views.homeFragment

import app.eventbus.EventWithArgs
import home.tabs.HomeItemUpdater

class BusEventHandler(private val fragment: HomeInnerTabFragment) : (EventWithArgs) -> Unit {

    override fun invoke(it: EventWithArgs) {
        fragment.activity?.runOnUiThread(HomeItemUpdater(it, fragment, 0))
    }
}
