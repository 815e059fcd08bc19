package com.elsator.android.onboarding.defaulttrack

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.elsator.android.R
import onboarding.DefaultTracksFragment

/** Hosts the default track picker, opened after the paywall when the config asks for it. */
class DefaultTrackOnboardingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = R.id.default_tracks_container }
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.default_tracks_container, DefaultTracksFragment())
                .commit()
        }
    }
}
