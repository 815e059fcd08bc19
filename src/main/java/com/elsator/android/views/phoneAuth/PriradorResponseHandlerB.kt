package com.elsator.android.views.phoneAuth

import onetap.PriradorResponse

internal class PriradorResponseHandlerB(
  private val PhoneAuthActivity: PhoneAuthActivity,
) : Function1<PriradorResponse, Unit> {
  /**
   * Same as PriradorResponseHandler: every response goes to onPriradorResponse.
   */
  override fun invoke(response: PriradorResponse) {
    PhoneAuthActivity.onPriradorResponse(response)
  }
}
