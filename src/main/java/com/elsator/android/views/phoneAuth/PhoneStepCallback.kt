/*
 * A BaseActivityConfig.Navigator carrying the presenter and a number string.
 */
package com.elsator.android.views.phoneAuth

import app.tracking.BaseActivityConfig

class PhoneStepCallback(
  val presenter: PhoneAuthPresenter,
  val number: String,
) : BaseActivityConfig.Navigator
