package com.elsator.android.views.phoneAuth

import onetap.PriradorResponse

internal class PriradorResponseHandler(
  private val PhoneAuthActivity: PhoneAuthActivity,
) : Function1<PriradorResponse, Unit> {
  /**
   * This is the handler PriradorLoginCoroutine passes along with its request.
   */
  override fun invoke(response: PriradorResponse) {
    PhoneAuthActivity.onPriradorResponse(response)
  }
}
