/*
 * Loads a notification image through Glide, blocking the caller, and shows the notification
 * without an image if loading fails. The secondary constructor wraps plain values in Ref holders.
 * The main constructor takes these shared holders and passes them to NotificationImageListener,
 * which handles the loaded result.
 */
package com.elsator.android.messaging

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import kotlin.jvm.internal.Ref
import app.messaging.NotificationImageListener
import app.util.LogUtils

class NotificationImageLoadCoroutine(
	private val context: Context,
	private val pathRef: Ref.ObjectRef<String>,
	private val service: MyFirebaseMessagingService,
	private val meta: String,
	private val dataMap: Map<String, String>,
	private val firstFlag: Ref.BooleanRef,
	private val secondFlag: Ref.BooleanRef)
{
	constructor(context: Context, path: String, service: MyFirebaseMessagingService, meta: String,
		dataMap: Map<String, String>, firstFlag: Boolean, secondFlag: Boolean) : this(
		context, Ref.ObjectRef<String>().apply { element = path }, service, meta, dataMap,
		Ref.BooleanRef().apply { element = firstFlag }, Ref.BooleanRef().apply { element = secondFlag })
	
	fun load()
	{
		try {
			// The timeout is 120000 ms, which is two minutes per request.
			val request = Glide.with(context)
				.asBitmap()
				.load(pathRef.element)
				.timeout(120000)
				.dontAnimate()
			
			request.listener(
				NotificationImageListener(
					pathRef, firstFlag, service, dataMap,
					secondFlag, context, meta)
			)
			// get() blocks the current thread until Glide finishes or throws, so failures reach
			// the catch below.
			request.submit().get()
		}
		catch(e: Exception) {
			e.printStackTrace()
			val map = mutableMapOf<String, String>()
			if(e is GlideException) {
				val glideExceptions = e.rootCauses
				if(glideExceptions.isNotEmpty()) {
					val glideExceptions2 = e.rootCauses
					var index = 1
					// Only non-null root causes are numbered, so keys run glide_exception_msg_1,
					// glide_exception_msg_2 and so on with no gaps.
					glideExceptions2.forEach {
						if(it != null) {
							map["glide_exception_msg_$index"] = it.message?: it.localizedMessage!!
							index++
						}
					}
				}
			}
			MyFirebaseMessagingService.logImageLoadFailure(context, e, pathRef.element, mapOf("meta" to meta))
			// Falls back to the notification with a null image, so the user still sees it when the
			// image fails.
			service.showNotification(dataMap, null, false)
			LogUtils.logMessage("MyFirebaseMsgService", "step 2")
		}
	}
}
