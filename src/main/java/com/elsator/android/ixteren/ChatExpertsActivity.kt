/*
 * Shows a host layout with a white status bar and places IxteRenFragment in its container the
 * first time the activity is created.
 */
package com.elsator.android.ixteren

import android.os.Bundle
import androidx.core.content.ContextCompat
import app.databinding.FragmentHostBinding
import app.ixteren.IxteRenFragment
import app.billing.PaymentBaseActivity
import app.util.AppUtils
import app.util.StatusBarUtils
import com.elsator.android.R

class ChatExpertsActivity : PaymentBaseActivity() {

    lateinit var binding: FragmentHostBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentHostBinding.inflate(layoutInflater)
        StatusBarUtils.setStatusBarColor(
            this@ChatExpertsActivity,
            ContextCompat.getColor(
                AppUtils.application,
                R.color.whiteColor
            )
        )
        setContentView(binding.root)

        // After a configuration change the fragment manager restores the fragment itself, so
        // adding it again here would stack a second copy. The null arguments mean the fragment
        // gets no bundle.
        if (savedInstanceState == null) {
            val ixteRenFragment = supportFragmentManager.beginTransaction()
            ixteRenFragment.setReorderingAllowed(true)
            ixteRenFragment.add(
                R.id.fragmentContainerView,
                IxteRenFragment::class.java,
                null
            )
            ixteRenFragment.commit()
        }

    }

}
