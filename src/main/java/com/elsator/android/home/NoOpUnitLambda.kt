/*
 * A shared callback that does nothing, usable anywhere a () -> Unit is required.
 */
package com.elsator.android.home

internal object NoOpUnitLambda : () -> Unit {

    override fun invoke() {
    }
}
