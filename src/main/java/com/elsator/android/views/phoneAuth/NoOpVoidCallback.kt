/*
 * A callback taking a nullable Void that does nothing; NO_OP is one shared instance.
 */
package com.elsator.android.views.phoneAuth

internal class NoOpVoidCallback : Function1<Void?, Unit> {
  override fun invoke(ignored: Void?) {
  }

  companion object {
    internal val NO_OP: NoOpVoidCallback = NoOpVoidCallback()
  }
}
