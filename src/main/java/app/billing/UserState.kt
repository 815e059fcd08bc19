package app.billing

import app.util.AppUtils
import com.elsator.android.data.model.User

/**
 * Carries the stored user's premium flag (as the server last sent it) into the process-wide state
 * that the screens read; PaymentBaseActivity calls it on each creation.
 */
fun User.updateState() {
    AppUtils.isPremium = isPremium
}
