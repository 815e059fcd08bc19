/*
 * Shows countdown timer notifications built from custom collapsed and expanded RemoteViews. The
 * object holds shared settings such as the icon, color, priority and content intent.
 * TimerNotificationPoster.show reads these at post time and reassigns channelId and
 * notificationManager on every call. Both views run a chronometer that counts down from
 * timeInMillis, and the notification times out after the same span. Notification ids come from a
 * counter stored in AppPrefs.
 */
package com.elsator.android.messaging

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import channels.NotificationChannelFactory
import com.elsator.android.R
import com.elsator.android.data.model.NotificationTimerData
import kotlin.properties.Delegates
import app.prefs.AppPrefs

object TimerNotificationBuilder
{
	// lateinit; show assigns both fields before using them, so reading them before the first show
	// throws.
	lateinit var notificationManager: NotificationManagerCompat
	lateinit var channelId: String
	
	// When null, show sets no small icon on the builder.
	var smallIconRes: Int? = null
	
	var showWhen: Boolean = false
	var color = 0x66FFFFFF
	var priority = -1
	var autoCancel = false
	var onlyAlertOnce = true
	var contentIntent: PendingIntent? = null
	
	// With Delegates.notNull, reading this before scheduleThirdNotification has assigned it throws
	// IllegalStateException.
	var setStartTime: Long by Delegates.notNull()
	
	/**
	 * The app was opened from the third timer notification (type title_timer_3): its start time is
	 * taken now, so setStartTime can be read from here on.
	 */
	fun scheduleThirdNotification(context: Context)
	{
		setStartTime = System.currentTimeMillis()
	}
	
	
	class TimerNotificationPoster(private val context: Context)
	{
		fun show(data: NotificationTimerData)
		{
			// Derived from the package name, so a package "com.example.app" gets the channel
			// "com.example.app.timer".
			channelId = "${context.packageName}.timer"
			notificationManager = NotificationManagerCompat.from(context)
			
			// Channels exist only from Android O on. Creating one that already exists with the
			// same id does not add a duplicate, so this can run on every show.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				val channel = NotificationChannelFactory.create(channelId)
				notificationManager.createNotificationChannel(channel)
			}
			
			val builder = NotificationCompat.Builder(context, channelId)
			smallIconRes?.let {
				builder.setSmallIcon(it)
			}
			
			// From Android S, DecoratedCustomViewStyle lets the system frame the custom views with
			// its standard header. Older versions get the custom views alone.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
				builder
					.setStyle(NotificationCompat.DecoratedCustomViewStyle())
					.setCustomContentView(buildCollapsedView(context, data))
					.setCustomBigContentView(buildExpandedView(context, data))
			} else {
				builder
					.setCustomContentView(buildCollapsedView(context, data))
					.setCustomBigContentView(buildExpandedView(context, data))
			}
			
			builder
				.setShowWhen(showWhen)
				.setColor(color)
				.setPriority(priority)
				.setAutoCancel(autoCancel)
				.setOnlyAlertOnce(onlyAlertOnce)
				.setTimeoutAfter(data.timeInMillis ?: 0L)
			
			contentIntent?.let {
				builder.setContentIntent(it)
			}
			val notification = builder.build()
			// Each notification takes the stored id; the next one is saved back to prefs
			val notificationId = AppPrefs.getInt("notification_ids")
			// With a stored value of 41, this notification uses id 41 and saves 42. The modulo
			// turns Int.MAX_VALUE - 1 + 1 into 0, so the saved id wraps instead of reaching
			// Int.MAX_VALUE.
			AppPrefs.putInt("notification_ids", (notificationId + 1) % Int.MAX_VALUE)
			notificationManager.notify(notificationId, notification)
		}
	}
	
	private fun buildCollapsedView(context: Context, data: NotificationTimerData): RemoteViews
	{
		val longTime = data.timeInMillis ?: 0L
		val days = longTime / (1000 * 60 * 60 * 24)
		val seconds = (longTime / 1000) % 60
		val minutes = (longTime / (1000 * 60)) % 60
		// Hours are not reduced modulo 24. For 90,000,000 ms the result is 25 hours with 0 minutes
		// and 0 seconds, logged as "25:00:00".
		val hours = (longTime / (1000 * 60 * 60))
		
		// Values below 10 get a leading zero, so 5 becomes "05"; these strings are only used in
		// the log line.
		val hourStr = if(hours > 9) hours.toString() else "0$hours"
		val minuteStr = if(minutes > 9) minutes.toString() else "0$minutes"
		val secondStr = if(seconds > 9) seconds.toString() else "0$seconds"
		
		val layoutId = R.layout.timer_notification_view_collapsed
		val collapsedView = RemoteViews(context.packageName, layoutId)
		collapsedView.setTextViewText(R.id.title, data.title)
		
		if(data.subtitle != null && data.subtitle.isNotEmpty())
			collapsedView.setTextViewText(R.id.remote_view_subtitle, data.subtitle)
		
		// A non-blank heading replaces the title set above.
		if(data.heading?.isNotBlank() == true)
			collapsedView.setTextViewText(R.id.title, data.heading)
		
		// A null or blank caption hides the caption view instead of leaving layout text.
		if(data.caption?.isNotBlank() == true)
			collapsedView.setTextViewText(R.id.caption, data.caption)
		else
			collapsedView.setViewVisibility(R.id.caption, View.GONE)
		
		// The base is elapsedRealtime plus the remaining time, and countDown is true, so the
		// chronometer reaches zero when the timer ends. For example, 60000 ms counts down from
		// 01:00. The null format uses the default display.
		collapsedView.setChronometer(
			R.id.timer,
			SystemClock.elapsedRealtime() + longTime,
			null,
			true
		)
		
		Log.d("time_diff", "$hourStr:$minuteStr:$secondStr")
		return collapsedView
	}
	
	private fun buildExpandedView(context: Context, data: NotificationTimerData): RemoteViews
	{
		val longTime = data.timeInMillis ?: 0L
		val days = longTime / (1000 * 60 * 60 * 24)
		val seconds = (longTime / 1000) % 60
		val minutes = (longTime / (1000 * 60)) % 60
		val hours = (longTime / (1000 * 60 * 60))
		
		val hourStr = if(hours > 9) hours.toString() else "0$hours"
		val minuteStr = if(minutes > 9) minutes.toString() else "0$minutes"
		val secondStr = if(seconds > 9) seconds.toString() else "0$seconds"
		
		val layoutId = R.layout.timer_notification_view_expanded
		val remoteView = RemoteViews(context.packageName, layoutId)
		// Only title_timer_3 sets the title here; other types keep the layout's own text unless a
		// heading is given.
		if(data.type == "title_timer_3")
			remoteView.setTextViewText(R.id.title, data.title)
		if(data.description?.isNotBlank() == true)
			remoteView.setTextViewText(R.id.description, data.description)
		else
			remoteView.setViewVisibility(R.id.description, View.GONE)
		
		if(data.caption?.isNotBlank() == true)
			remoteView.setTextViewText(R.id.caption, data.caption)
		else
			remoteView.setViewVisibility(R.id.caption, View.GONE)
		
		// A blank label leaves the layout's text visible, unlike caption and description, which
		// are hidden.
		if(data.label?.isNotBlank() == true)
			remoteView.setTextViewText(R.id.label, data.label)
		
		// A heading overrides any title, including the one set for title_timer_3.
		if(data.heading?.isNotBlank() == true)
			remoteView.setTextViewText(R.id.title, data.heading)
		
		if(data.subtitle != null && data.subtitle.isNotEmpty())
			remoteView.setTextViewText(R.id.remote_view_subtitle, data.subtitle)
		
		remoteView.setChronometer(
			R.id.timer,
			SystemClock.elapsedRealtime() + longTime,
			null,
			true
		)
		
		Log.d("time_diff", "$hourStr:$minuteStr:$secondStr")
		return remoteView
	}
}
