package com.google.android.material.chip

import android.widget.CompoundButton
import app.prefs.SharedPrefsHelper

/**
 * The settings list's debug switch (kind 1): whether debug events are sent, kept in the
 * "debug_events" preference.
 */
class a_2(private val owner: Any?, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (kind == 1) SharedPrefsHelper.putBoolean("debug_events", isChecked)
    }
}
