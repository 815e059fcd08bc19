package com.google.crypto.tink.shaded.protobuf

import app.tracking.AnalyticsLogger

/**
 * Small helpers the app's code calls under this short name: an analytics event's last two
 * parameters, and a request's language and page.
 */
object N_2 {
    /** Puts two parameters on event and logs it. */
    @JvmStatic
    fun w(event: AnalyticsLogger.EventBundle, key1: String, value1: Any?, key2: String, value2: Any?) {
        event.putParam(key1, value1).putParam(key2, value2).log()
    }

    /** Puts the language under key into params and returns the page as the text to send. */
    @JvmStatic
    fun m(language: String?, params: MutableMap<String, String>, key: String, value: String?, page: Int): String {
        params[key] = value ?: language ?: ""
        return page.toString()
    }
}
