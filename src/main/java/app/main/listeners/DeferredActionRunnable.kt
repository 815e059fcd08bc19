package app.main.listeners

import com.elsator.android.views.mainActivity.MainActivity

class DeferredActionRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Runnable {

    // kind selects which deferred call the five stored arguments are passed to
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val activity = first as MainActivity
                val from = third as String
                val type = fifth as String
                val premiumNav = activity.premiumNav
                if (premiumNav != null) {
                    val sourceScreen = second as String?
                    val sourceSection = fourth as String?
                    premiumNav.showPremiumPage(sourceScreen ?: from, sourceSection ?: type)
                }
            }
            // Kinds 1 to 5 were the SDKs' own lambdas (InMobi, media3, WorkManager, Vungle) that
            // nothing in the app constructs; they were taken out.
        }
    }
}
