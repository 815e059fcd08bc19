package com.prirador.v2.android.sdk.network.api

import java.io.IOException

/** Thrown for a call that a newer call to the same endpoint replaced. */
class OldRequestCancellationException : IOException("Request cancelled by a newer request to the same endpoint")
