package com.elsator.android.views

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Shown in place of the main screen when the process was killed behind it: the app is started
 * again from its splash, with the extras and link the main screen had, as the only screen.
 */
class WhenProcessDiedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val restart = Intent(this, SplashActivityOld::class.java)
        intent.extras?.let { restart.putExtras(it) }
        restart.data = intent.data
        restart.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(restart)
        finish()
    }
}
