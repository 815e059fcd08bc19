/*
 * An empty BaseViewModel that also implements VideoPickerListener.
 */
package com.elsator.android.views.pickVideos

import app.billing.BaseViewModel

class VideoPickerViewModel: BaseViewModel(), VideoPickerContract.VideoPickerListener
