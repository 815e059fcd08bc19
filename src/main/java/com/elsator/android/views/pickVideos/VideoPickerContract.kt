/*
 * Holds the empty VideoPickerListener interface that the picker fragment and view model implement.
 */
package com.elsator.android.views.pickVideos

import app.billing.AppSettings

class VideoPickerContract:  AppSettings() {

    interface VideoPickerListener {}
}
