/*
 * Joins PaymentViewModel, built from any activity object, with the PayoutListener interface.
 */
package com.elsator.android.views.payout

import app.billing.PaymentViewModel

class PayoutListenerImpl(
  activity: Any,
) : PaymentViewModel(activity), PayoutListenerHolder.PayoutListener
