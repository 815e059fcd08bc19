/*
 * Shows the paywall: it inflates the panel layout, colours the status bar, stores that the daily
 * paywall was shown, and places PaywallFragment in the container.
 */
package com.elsator.android.views.payout

import android.os.Bundle
import androidx.fragment.app.commit
import app.billing.PaymentBaseActivity
import com.elsator.android.R
import app.databinding.FragmentPanelBinding
import app.prebook.PaywallFragment
import app.prefs.AppPrefs
import app.util.StatusBarUtils

class PayWallActivity : PaymentBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = FragmentPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.yellow_h35))
        AppPrefs.saveDailyPaywallShownDate()
        // The fragment is added only on a fresh start, since after recreation the fragment manager
        // restores it and adding it again would stack a second copy; the saved date, by contrast,
        // is written on every onCreate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.fragmentContainer, PaywallFragment::class.java, intent.extras, "H")
            }
        }
    }
}
