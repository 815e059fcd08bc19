/*
 * Forwards every PriradorResponse it receives, unchanged, to the activity's onPriradorResponse.
 */
package com.elsator.android.views.phoneAuth

import onetap.PriradorResponse

internal class PriradorResponseHandlerA(
  private val PhoneAuthActivity: PhoneAuthActivity,
) : Function1<PriradorResponse, Unit> {
  override fun invoke(response: PriradorResponse) {
    PhoneAuthActivity.onPriradorResponse(response)
  }
}
