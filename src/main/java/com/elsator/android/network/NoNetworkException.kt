package com.elsator.android.network

import java.io.IOException

/**
 * Thrown by NetworkCheckInterceptor when the device has no active network. It is an IOException,
 * so OkHttp hands it to the call's error path instead of crashing the dispatcher thread.
 */
class NoNetworkException(message: String? = null) : IOException(message)
