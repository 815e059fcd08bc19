/*
 * Handles a zero-tap broadcast by reading the OTP from the intent through the helper of the
 * handshake manager held in callbackRef. A code that is found goes to that manager's callback, and
 * every failure goes to an ErrorReporter with a matching error code.
 */
package com.prirador.autoread.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import whatsapp.otp.WhatsAppHandshakeManager
import whatsapp.otp.ErrorReporter

import otperror.ZeroTapErrorCode

import app.autoread.AutoReadLog
import app.autoread.OtpResult

import com.whatsapp.otp.android.sdk.WhatsAppOtpIncomingIntentHandler
import com.whatsapp.otp.android.sdk.exceptions.InvalidWhatsAppOtpIntentException

import java.lang.ref.WeakReference

class PriradorAutoReadZeroTapReceiver : BroadcastReceiver() {

	companion object {
		/**
		 * Held weakly, so the receiver does not keep the manager alive; if it was never set or has
		 * been collected, the broadcast is logged and ignored.
		 */
		@JvmField
		var callbackRef = WeakReference<WhatsAppHandshakeManager?>(null)
	}

	override fun onReceive(context: Context, intent: Intent) {
		AutoReadLog.log("received zerotap broadcast from whatsapp")
		val callback = callbackRef.get()
		if (callback == null) {
			AutoReadLog.log("weak callback reference expired")
			return
		}
		val otpParser: WhatsAppOtpIncomingIntentHandler = callback.helper
		val errorReporter = ErrorReporter(callback)
		// The specific intent exception is caught before the general handler, so it is not
		// reported as a generic error.
		try {
			val otp = otpParser.extractOtp(intent)
			if (otp != null) {
				AutoReadLog.log("whatsapp otp received: $otp")
				callback.callback?.invoke(OtpResult(otp, null, true))
			} else {
				errorReporter.accept(ZeroTapErrorCode.OTP_CODE_NOT_RECEIVED, null)
			}
		} catch (e: InvalidWhatsAppOtpIntentException) {
			errorReporter.accept(ZeroTapErrorCode.INTENT_IS_NOT_FROM_WHATSAPP, e)
		} catch (e: Exception) {
			errorReporter.accept(ZeroTapErrorCode.GENERIC_EXCEPTION, e)
		}
	}
}
