/*
 * Receives Firebase Cloud Messaging data messages and turns them into system notifications, timer
 * notifications or in-app silent events. onMessageReceived logs every message, hands chat messages
 * to Freshchat and passes the rest to loadImageAndNotify, which either starts an image load in a
 * coroutine with this service and the payload, or calls showNotification at once when no image URL
 * is given. showNotification parses the payload, drops repeats by looking up the latest
 * notifications_v2 row by uuid or by uri, type and server id, stores new ones, and then builds a
 * NotificationCompat notification from the companion's RemoteViews builders. A counter kept in
 * shared preferences supplies each notification's request code and, by default, its notification
 * id.
 */
package com.elsator.android.messaging

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.analytics3.AppsFlyerTracker
import app.database.dao.NotificationDao
import app.database.entity.NotificationV2Entity
import app.error.NetworkUtils
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.model.EventType2
import app.notification.ChannelType
import app.prefs.AppPrefs
import app.prefs.SharedPrefsHelper
import app.tracking.AnalyticsLogger
import app.tracking.RemoteConfigManager
import app.util.AppUtils
import app.util.DateUtils2
import app.util.LogUtils
import com.appsflyer.AppsFlyerLib
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.NotificationCentre
import com.elsator.android.data.model.NotificationTimerData
import com.elsator.android.data.model.WebViewData
import com.elsator.android.videoplayer.VideoPlayerActivity
import com.elsator.android.views.WebViewActivity
import com.elsator.android.views.mainActivity.MainActivity
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * As a FirebaseMessagingService subclass, the Firebase library calls onMessageReceived for
 * incoming messages and onNewToken when the registration token changes.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Resolved from the application component on first access; onNewToken is its only reader,
     * using its context for the AppsFlyer token update.
     */
    private val appsFlyerClient: AppsFlyerTracker by lazy {
        ElsatorApplication.component.appsFlyerConfigLazy.value
    }

    companion object {
        /**
         * Starting attempt count for loadImageAndNotify, where it is compared against 3.
         */
        const val defaultAttempt: Int = 0

        /**
         * Builds the collapsed-state layout. An exact "streak" type gets its own layout with just
         * title and content, and the bitmap is ignored. Every other type uses fresh_notification,
         * where "default" hides the image slot and any other type shows the bitmap or a
         * placeholder. Title and content are parsed as HTML in compact mode, so payload markup
         * such as bold tags renders instead of showing as text.
         */
        fun createCompactView(
            title: String,
            contentText: String,
            bitmap: Bitmap?,
            context: Context,
            notificationType: String,
        ): RemoteViews {
            val remoteViews = RemoteViews(context.packageName, R.layout.fresh_notification)

            if (notificationType == "streak") {
                val remoteViewsStreak =
                    RemoteViews(context.packageName, R.layout.notification_compact_streak)

                remoteViewsStreak.setTextViewText(
                    R.id.notification_layout_expand_title,
                    Html.fromHtml(
                        title,
                        FROM_HTML_MODE_COMPACT,
                    ),
                )
                remoteViewsStreak.setTextViewText(
                    R.id.notification_layout_expand_content,
                    Html.fromHtml(
                        contentText,
                        FROM_HTML_MODE_COMPACT,
                    ),
                )

                return remoteViewsStreak
            } else {
                // The streak test is case-sensitive but this one is not: a type of "Default" hides
                // the image, while "Streak" falls through to the standard layout with an image
                // slot.
                if (notificationType.equals("default", ignoreCase = true)) {
                    remoteViews.setViewVisibility(R.id.expand_image_rl, View.GONE)
                } else {
                    // showNotification receives a null bitmap from loadImageAndNotify's fallback
                    // calls, so the placeholder drawable fills the slot instead of leaving it
                    // empty.
                    if (bitmap != null) {
                        remoteViews.setImageViewBitmap(R.id.expand_image_rl, bitmap)
                    } else {
                        remoteViews.setImageViewResource(
                            R.id.expand_image_rl,
                            R.drawable.notification_img_not_found,
                        )
                    }
                }
                remoteViews.setTextViewText(
                    R.id.notification_layout_expand_title,
                    Html.fromHtml(
                        title,
                        FROM_HTML_MODE_COMPACT,
                    ),
                )
                remoteViews.setTextViewText(
                    R.id.notification_layout_expand_content,
                    Html.fromHtml(
                        contentText,
                        FROM_HTML_MODE_COMPACT,
                    ),
                )
                return remoteViews
            }
        }

        /**
         * Builds the big-content layout. Streak again gets its own layout, returned before any
         * image is set. Otherwise notification_expanded gets the bitmap or placeholder,
         * HTML-parsed title and content, and isSquare decides whether the square image container
         * stays; showNotification passes false only for the title_image type.
         */
        fun createExpandedView(
            title: String,
            contentText: String,
            isSquare: Boolean,
            bitmap: Bitmap?,
            type: String,
            context: Context,
        ): RemoteViews {
            val notificationLayout: RemoteViews =
                RemoteViews(context.packageName, R.layout.notification_expanded)

            if (type == "streak") {
                val remoteViewsStreak =
                    RemoteViews(context.packageName, R.layout.notification_expanded_streak)

                remoteViewsStreak.setTextViewText(
                    R.id.notification_layout_expand_title,
                    Html.fromHtml(
                        title,
                        FROM_HTML_MODE_COMPACT,
                    ),
                )
                remoteViewsStreak.setTextViewText(
                    R.id.notification_layout_expand_content,
                    Html.fromHtml(
                        contentText,
                        FROM_HTML_MODE_COMPACT,
                    ),
                )

                return remoteViewsStreak
            }

            if (bitmap != null) {
                notificationLayout.setImageViewBitmap(R.id.expand_image, bitmap)
            } else {
                notificationLayout.setImageViewResource(
                    R.id.expand_image,
                    R.drawable.notification_img_not_found,
                )
            }
            notificationLayout.setTextViewText(
                R.id.notification_layout_expand_title,
                Html.fromHtml(
                    title,
                    FROM_HTML_MODE_COMPACT,
                ),
            )
            notificationLayout.setTextViewText(
                R.id.notification_layout_expand_content,
                Html.fromHtml(
                    contentText,
                    FROM_HTML_MODE_COMPACT,
                ),
            )
            // GONE removes the square container from layout entirely, so it takes no space in the
            // expanded view.
            if (!isSquare) {
                notificationLayout.setViewVisibility(R.id.expand_image_square_rl, View.GONE)
            }
            return notificationLayout
        }

        /**
         * Builds the wide-image layout that showNotification uses for the title_banner type; it
         * applies the same bitmap-or-placeholder fallback and HTML parsing, with no branching on
         * type.
         */
        fun createBannerView(
            title: String,
            contentText: String,
            bitmap: Bitmap?,
            context: Context,
        ): RemoteViews {
            val remoteViews = RemoteViews(context.packageName, R.layout.notification_big_picture)
            if (bitmap != null) {
                remoteViews.setImageViewBitmap(R.id.expand_image, bitmap)
            } else {
                remoteViews.setImageViewResource(
                    R.id.expand_image,
                    R.drawable.notification_img_not_found,
                )
            }
            remoteViews.setTextViewText(
                R.id.notification_layout_expand_title,
                Html.fromHtml(
                    title,
                    FROM_HTML_MODE_COMPACT,
                ),
            )
            remoteViews.setTextViewText(
                R.id.notification_layout_expand_content,
                Html.fromHtml(
                    contentText,
                    FROM_HTML_MODE_COMPACT,
                ),
            )
            return remoteViews
        }

        /**
         * Logs a failed notification image load; urls longer than 100 chars are split in two params.
         */
        fun logImageLoadFailure(
            context: Context,
            e: Exception,
            url: String?,
            bundle: Map<String, Any?>,
        ) {
            // These three params are always present: the exception's message, its cause's message
            // (null when there is no cause) and whether the device was connected when the event
            // was logged.
            val builder =
                AnalyticsLogger.newEvent(
                    eventName = "notification_image_loading_failed",
                )
                    .putParam("exception_msg", e.message)
                    .putParam("cause", e.cause?.message)
                    .putParam("internet_connected", NetworkUtils.isConnected(context))

            // A null url adds no url param. For a 250-character url, url gets characters 0 to 99
            // and url_2 gets 100 to 249; there are only two parts, so everything past the first
            // 100 characters goes into url_2.
            if (url != null) {
                if (AppUtils.isNotBlank(url) && url.length > 100) {
                    builder.putParam("url", url.substring(0, 100))
                    builder.putParam("url_2", url.substring(100, url.length))
                } else {
                    builder.putParam("url", url)
                }
            }

            // Caller-supplied entries are added after the fixed params; the callers in this class
            // pass only meta.
            for ((key, value) in bundle) {
                builder.putParam(key, value)
            }
            builder.log()
        }
    }

    /**
     * Picks the image URL from the payload, preferring expanded_image and falling back to image,
     * in which case isExpanded becomes false; isExpanded is passed on to
     * NotificationImageLoadCoroutine along with the payload and this service. With no usable URL
     * it logs a failure with a constructed exception and shows the notification straight away
     * without a bitmap and as non-expanded.
     */
    fun loadImageAndNotify(
        data: Map<String, String>,
        context: Context,
        attempt: Int = defaultAttempt,
    ) {
        // Defaults to an empty string when absent; onMessageReceived always puts meta into the map
        // it passes, so on that path the key is present.
        val meta: String = data.getOrDefault("meta", "")
        var isExpanded = true
        var imageUrl =
            if (data.containsKey("expanded_image")) data["expanded_image"].toString() else ""
        if (AppUtils.isBlank(imageUrl) && data.containsKey("image")) {
            isExpanded = false
            imageUrl = data["image"].toString()
        }
        var retry = false
        if (!AppUtils.isBlank(imageUrl)) {
            try {
                // The load runs in GlobalScope, outside any lifecycle of this service, and this
                // method returns without waiting for it to finish.
                GlobalScope.launch {
                    NotificationImageLoadCoroutine(
                        context,
                        imageUrl,
                        this@MyFirebaseMessagingService,
                        meta,
                        data,
                        retry,
                        isExpanded,
                    ).load()
                }
            } catch (ex: Exception) {
                // Only exceptions thrown while launching reach this handler; anything thrown
                // inside the coroutine body is raised there, after launch has returned.
                ex.printStackTrace()
                logImageLoadFailure(
                    context,
                    ex,
                    imageUrl,
                    mapOf(
                        "meta" to meta,
                    ),
                )
                LogUtils.logMessage("MyFirebaseMsgService", "step 3")
            }
            if (!retry) {
                if (attempt < 3) {
                    retry = true
                } else {
                    showNotification(data, null, false)
                }
            }
        } else {
            // No image URL at all: the failure is logged with a synthetic exception message, and
            // the notification is shown with no bitmap and the non-expanded layout.
            logImageLoadFailure(
                context,
                Exception("Empty url from backend"),
                imageUrl,
                mapOf(
                    "meta" to meta,
                ),
            )
            showNotification(data, null, false)
        }
    }

    /**
     * Runs a prepared Room query synchronously on the DAO's database and maps the first row to
     * NotificationV2Entity, or returns null when there are no rows. Columns are located by name,
     * so the SELECT * column order does not matter, but a missing column throws. Text columns are
     * null-checked; id, server_id and timestamp are read as primitives.
     */
    private fun queryNotification(notificationDao: NotificationDao, query: RoomSQLiteQuery): NotificationV2Entity? {
        val database = notificationDao.database
        // Room check that this blocking query is not being run inside a suspending transaction on
        // the current thread.
        database.assertNotSuspendingTransaction()
        val cursor: Cursor = DBUtil.query(database, query, false, null)
        try {
            val idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id")
            val typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type")
            val uriColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uri")
            val serverIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "server_id")
            val uuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uuid")
            val timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp")
            return if (cursor.moveToFirst()) {
                NotificationV2Entity(
                    cursor.getInt(idColumn),
                    if (cursor.isNull(typeColumn)) null else cursor.getString(typeColumn),
                    if (cursor.isNull(uriColumn)) null else cursor.getString(uriColumn),
                    cursor.getInt(serverIdColumn),
                    if (cursor.isNull(uuidColumn)) null else cursor.getString(uuidColumn),
                    cursor.getLong(timestampColumn),
                )
            } else {
                null
            }
        } finally {
            // Closing the cursor and releasing the query happen even when mapping throws; release
            // returns the query to Room's shared pool, so callers acquire a fresh query for every
            // lookup.
            cursor.close()
            query.release()
        }
    }

    /**
     * Reads the payload into local fields, drops duplicates within the configured window and
     * records the rest, then branches on type. silent posts events instead of a notification,
     * title_timer_3 goes to the timer poster, and the image types and webview_link pick the
     * activity to open. It returns early when the uri is blank or no user is logged in; otherwise
     * it builds the notification, creates its channel and posts it.
     */
    fun showNotification(messageData: Map<String, String>, bitmap: Bitmap?, isExpandedNotification: Boolean) {
        val currentUser = AppPrefs.user
        Log.d("MyFirebaseMsgService", "Message data payload: $messageData")
        val title = messageData["title"] ?: ""
        // True only when remote config enables it and the current user is premium; it lets series
        // deep links open the video player instead of MainActivity.
        val openPlayer = AppPrefs.config?.openPlayerOnNotificationClick == true &&
            currentUser != null && currentUser.isPremium

        var finalIntent: Intent
        var message = ""

        val pendingIntent: PendingIntent
        var isStack = false
        var type = ""
        var meta = ""
        // Read-then-advance counter: a stored 41 gives request code 41 and stores 42, and a stored
        // Int.MAX_VALUE - 1 wraps to 0. It advances on every call, including calls that return
        // early. The value is both the PendingIntent request code and the default notification id,
        // so successive notifications neither replace each other nor share PendingIntent extras.
        val requestCode = SharedPrefsHelper.getInt("notification_ids")
        SharedPrefsHelper.putInt("notification_ids", (requestCode + 1) % Int.MAX_VALUE)
        if (!AppUtils.isAppInForeground()) {
            AppUtils.defaultName = "Notification"
        }

        var uri = ""
        var timerTitle = ""
        var discount = ""
        var subTitle = ""
        var cta = ""
        var vibrate = false
        var isSticky = false
        var countDownTimer = 0L
        var notificationId = 0
        var silentNotification = false
        var notificationUUID: String? = null
        // If any step here throws, the exception is swallowed and the remaining fields keep the
        // defaults assigned above.
        try {
            // message is preferred over description; with neither key the body is empty.
            message = when {
                messageData.containsKey("message") -> messageData["message"].toString()
                messageData.containsKey("description") -> messageData["description"].toString()
                else -> ""
            }
            type = if (messageData.containsKey("type")) messageData["type"].toString() else ""
            discount = if (messageData.containsKey("discount_percentage")) {
                messageData["discount_percentage"].toString()
            } else {
                ""
            }
            subTitle = if (messageData.containsKey("sub_title")) {
                messageData["sub_title"].toString()
            } else {
                ""
            }
            timerTitle = if (messageData.containsKey("timer_title")) {
                messageData["timer_title"].toString()
            } else {
                ""
            }
            notificationUUID = if (messageData.containsKey("notification_uuid")) {
                messageData["notification_uuid"].toString()
            } else {
                null
            }
            // Kotlin's toBoolean is true only for "true" in any letter case, so "1" or "yes" read
            // as false.
            isSticky = messageData["is_sticky"]?.toBoolean() ?: false
            vibrate = messageData["vibrate"]?.toBoolean() ?: false
            // Needs a non-blank value that parses as true. This flag makes the final notify use
            // notificationId, so a later message with the same id replaces the earlier
            // notification; the val of the same name inside the silent branch below is a different
            // value.
            silentNotification = messageData.containsKey("notification_override") && AppUtils.isNotBlank(messageData["notification_override"]) && (messageData["notification_override"]?.toBoolean() == true)
            // Milliseconds from now until the given time: a time ten minutes ahead gives about
            // 600000, and a time in the past gives a negative value, which the timer branch treats
            // as no timer.
            countDownTimer = if (messageData.containsKey("countdown_timer") && AppUtils.isNotBlank(messageData["countdown_timer"])) {
                val timerCalendar = DateUtils2.toCalendar(messageData["countdown_timer"].toString())
                val now = Calendar.getInstance()
                (timerCalendar.timeInMillis - now.timeInMillis)
            } else {
                0
            }
            cta = if (messageData.containsKey("cta") && AppUtils.isNotBlank(messageData["cta"])) messageData["cta"].toString() else ""
            val id = messageData["notification_id"]
            // Only digit-only strings count: "-5" or "12a" give 0. A digit string too long for an
            // Int makes toInt throw, which the surrounding catch swallows, so notificationId stays
            // 0 and meta, assigned after it, stays empty.
            notificationId = if (messageData.containsKey("notification_id") && AppUtils.isNotBlank(id) && id != null && TextUtils.isDigitsOnly(id)) {
                id.toInt()
            } else {
                0
            }
            meta = if (messageData.containsKey("meta")) messageData.getOrDefault("meta", "") else ""
        } catch (ex: Exception) {}

        // Read outside the try block, so uri is still set when an earlier field fails to parse.
        if (messageData.containsKey("uri")) uri = messageData["uri"].toString()

        // store notification, skip duplicates received within the configured elapse time
        if (AppUtils.isNotBlank(uri)) {
            // Deduplication and recording happen only for messages that carry a uri.
            val component = ElsatorApplication.component
            val notificationRepository = component.notificationRepository.value
            Log.d(
                "MyFirebaseMsgService",
                "get notification data",
            )

            // A uuid identifies the notification by itself; without one, the match is the newest
            // row with the same uri, type and server id. Messages without a numeric
            // notification_id use 0 here, so they match rows stored with server_id 0.
            val notification = if (notificationUUID != null) {
                val notificationDao = notificationRepository.notificationDao
                // The second argument is the number of bind parameters; bind indices start at 1.
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * from notifications_v2 where uuid = ? ORDER BY id DESC LIMIT 1",
                    1,
                )
                query.bindString(1, notificationUUID)
                queryNotification(notificationDao, query)
                    .also {
                        Log.d(
                            "MyFirebaseMsgService",
                            "get notification data by uuid",
                        )
                    }
            } else {
                val notificationDao = notificationRepository.notificationDao
                val query = RoomSQLiteQuery.acquire(
                    "SELECT * from notifications_v2 where uri = ? AND type = ? AND server_id = ? ORDER BY id DESC LIMIT 1",
                    3,
                )
                query.bindString(1, uri)
                query.bindString(2, type)
                query.bindLong(3, notificationId.toLong())
                queryNotification(notificationDao, query)
                    .also {
                        Log.d(
                            "MyFirebaseMsgService",
                            "get notification data by uri and id and type",
                        )
                    }
            }

            // Whole minutes since the newest matching row are compared with the remote-config
            // window using a strict greater-than. With a window of 30, a repeat after 29 min 59 s
            // rounds down to 29 and is dropped, a repeat at exactly 30 minutes is also dropped,
            // and one at 31 minutes is shown.
            val shouldDisplayNotification = if (notification?.timestamp != null) {
                val minutesToElapse = RemoteConfigManager.getLong(
                    "notification_elapse_time",
                )
                val curTime = System.currentTimeMillis()
                val minutes = TimeUnit.MILLISECONDS.toMinutes(
                    curTime - notification.timestamp!!,
                )
                (minutes > minutesToElapse).also {
                    Log.d(
                        "MyFirebaseMsgService",
                        "notification is not null timestamp, mins elapsed - $minutes, noti id :${notification.id}",
                    )
                }
            } else {
                true
            }
            Log.d(
                "MyFirebaseMsgService",
                if (shouldDisplayNotification) "notification time elapsed, display notification and save it" else "notification time not elapsed, ignore and return",
            )

            if (!shouldDisplayNotification) {
                // A dropped duplicate is not stored, so the window keeps running from the last
                // notification that was actually shown.
                AnalyticsLogger.newEvent(eventName = "duplicate_notification")
                    .putParam("meta", meta)
                    .putParam("notification_type", type)
                    .putParam("notification_uri", uri)
                    .putParam("notification_id", notificationId)
                    .putParam("vibrate", vibrate)
                    .putParam("is_sticky", isSticky)
                    .putParam("notification_uuid", notificationUUID)
                    .putParam("is_expanded_notification", isExpandedNotification)
                    .log()
                return
            } else {
                // Built with placeholder arguments and then filled in through apply; the timestamp
                // written here is what later duplicate checks measure against.
                val entity = NotificationV2Entity(0, null, null, 0, null, 0L).apply {
                    this.uri = uri
                    this.type = type
                    this.serverId = notificationId
                    this.uuid = notificationUUID
                    this.timestamp = System.currentTimeMillis()
                }
                val notificationDao = notificationRepository.notificationDao
                val database = notificationDao.database
                database.assertNotSuspendingTransaction()
                // The insert is committed only if setTransactionSuccessful runs; if
                // insertAndReturnId throws, endTransaction in finally rolls it back and the
                // exception propagates.
                database.beginTransaction()
                try {
                    notificationDao.insertionAdapter.insertAndReturnId(entity)
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            }
        }

        // Silent messages never post a system notification. A trigger_renew_subscription key only
        // posts a renewal event, and only when the app is in the foreground. Otherwise a uri with
        // path segments is saved and broadcast, unless it contains both premium and restart and
        // the user is already premium. A uri with no path segments does nothing, and any exception
        // here ends the branch quietly.
        if (type == "silent") {
            val silentNotification = NotificationCentre(
                id = null,
                description = message,
                image = messageData["image"],
                title = title,
                type = type,
                uri = uri,
                cta = messageData["cta"],
                expanded_image = null,
                serverId = notificationId,
                startDate = null,
                endDate = null,
            )
            try {
                val deepLink = Uri.parse(uri)
                val segmentList = deepLink.pathSegments
                if (messageData.containsKey("trigger_renew_subscription")) {
                    if (AppUtils.isAppInForeground()) {
                        EventBus.post(EventWithArgs(EventType2.RENEWAL_SUBSCRIPTION))
                    }
                    return
                }

                if (segmentList != null && segmentList.size > 0) {
                    if (segmentList.contains("premium") && segmentList.contains("restart") && currentUser != null && currentUser.isPremium) {
                        return
                    }
                    AppPrefs.saveSilentNotification(silentNotification)
                    if (AppUtils.isAppInForeground()) {
                        EventBus.post(EventWithArgs(EventType2.SILENT_NOTIFICATION, silentNotification))
                    }

                    AnalyticsLogger.newEvent(eventName = "silent_notification")
                        .putParam("meta", meta)
                        .putParam("notification_uri", deepLink)
                        .putParam("status", "received")
                        .putParam("notification_id", notificationId)
                        .putParam("vibrate", vibrate)
                        .putParam("is_sticky", isSticky)
                        .putParam("is_expanded_notification", isExpandedNotification)
                        .putParam("language_slug", AppPrefs.defaultLanguage.slug)
                        .log()
                }
            } catch (e: Exception) {
                // no-op
            }

            return
        }

        // Package name plus the current time in milliseconds; used as the intent action so each
        // intent is unique under Intent.filterEquals and its PendingIntent is not merged with
        // another notification's.
        val notificationTag = packageName + "." + System.currentTimeMillis()

        // Types not listed in the when below keep this MainActivity intent, which has no data URI
        // and carries the uri only as an extra.
        finalIntent = Intent(this, MainActivity::class.java)

        if (AppUtils.isNotBlank(uri)) { finalIntent.putExtra("notification_uri", uri) }

        AnalyticsLogger.newEvent(eventName = "notification_viewed")
            .putParam("meta", meta)
            .putParam("notification_type", type)
            .putParam("notification_uri", uri)
            .putParam("notification_id", notificationId)
            .putParam("vibrate", vibrate)
            .putParam("is_sticky", isSticky)
            .putParam("notification_uuid", notificationUUID)
            .putParam("is_expanded_notification", isExpandedNotification)
            .putParam("language_slug", AppPrefs.defaultLanguage.slug)
            .putParam("status", "elsator")
            .log()

        // Without a uri or a logged-in user nothing is posted, even though notification_viewed has
        // already been logged.
        if (AppUtils.isNotBlank(uri) && currentUser != null) {
            val deepLink = Uri.parse(uri)
            val segmentList = deepLink.pathSegments
            when (type) {
                "title_timer_3" -> {
                    // The timer notification uses fixed request code 29 without
                    // FLAG_UPDATE_CURRENT; its unique action keeps each PendingIntent separate.
                    // The builder settings are assigned on TimerNotificationBuilder itself rather
                    // than on an instance, so they stay in place for later uses as well. The
                    // branch returns either way, so an expired countdown shows nothing.
                    if (countDownTimer > 0) {
                        val backIntent = Intent(this, MainActivity::class.java)
                        backIntent.putExtra("from_notification", true)
                        backIntent.putExtra("meta", meta)
                        backIntent.putExtra("vibrate", vibrate)
                        backIntent.putExtra("is_sticky", isSticky)
                        backIntent.putExtra(
                            "is_expanded_notification",
                            isExpandedNotification,
                        )
                        backIntent.putExtra("notification_type", type)
                        backIntent.putExtra("notification_id", notificationId)
                        backIntent.data = deepLink
                        backIntent.action = notificationTag
                        val pendingIntent = PendingIntent.getActivity(
                            this,
                            29,
                            backIntent,
                            PendingIntent.FLAG_IMMUTABLE,
                        )
                        val notificationTimerData = NotificationTimerData(
                            title,
                            message,
                            countDownTimer,
                            countDownTimer,
                            cta,
                            type,
                            discount,
                            notificationId,
                            uri,
                            notificationTag,
                            subTitle,
                            timerTitle,
                        )
                        val timerNotificationPoster = TimerNotificationBuilder.TimerNotificationPoster(this)
                        TimerNotificationBuilder.smallIconRes = R.drawable.ic_notification_transparent
                        TimerNotificationBuilder.color = R.color.alpha_color
                        TimerNotificationBuilder.showWhen = false
                        TimerNotificationBuilder.autoCancel = false
                        TimerNotificationBuilder.onlyAlertOnce = true
                        TimerNotificationBuilder.priority = -1
                        TimerNotificationBuilder.contentIntent = pendingIntent
                        timerNotificationPoster.show(notificationTimerData)
                    }
                    return
                }

                "title_image_play", "title_image", "title_banner", "default", "streak" -> {
                    // With openPlayer, a deep link whose path contains a series segment opens the
                    // video player and turns on stacking, so pressing Back leads to the player's
                    // parent activity.
                    finalIntent =
                        if (openPlayer && segmentList.contains("series")) {
                            isStack = true
                            Intent(this, VideoPlayerActivity::class.java).apply {
                                data = deepLink
                            }
                        } else {
                            Intent(this, MainActivity::class.java).apply {
                                data = deepLink
                            }
                        }
                    finalIntent.action = notificationTag

                    AnalyticsLogger.newEvent(eventName = "notification")
                        .putParam("meta", meta)
                        .putParam("notification_type", type)
                        .putParam("notification_uri", uri)
                        .putParam("notification_id", notificationId)
                        .putParam("vibrate", vibrate)
                        .putParam("is_sticky", isSticky)
                        .putParam("notification_uuid", notificationUUID)
                        .putParam("status", if (deepLink != null) "uri_available" else "uri_not_available")
                        .log()
                }

                "webview_link" -> {
                    // The full deep link is passed as the page URL, and stacking is turned on so
                    // pressing Back from the web view leads to its parent activity; unlike the
                    // image types, no unique action is set here.
                    isStack = true
                    finalIntent = WebViewActivity.WebViewIntentFactory.createIntent(
                        this,
                        WebViewData(deepLink.toString(), ""),
                    )
                }
            }
        } else {
            return
        }
        // These extras go on whichever intent was chosen above, so MainActivity, the player and
        // the web view all receive the same notification context.
        finalIntent.putExtra("notification_type", type)
        finalIntent.putExtra("notification_uri", uri)
        finalIntent.putExtra("from_notification", true)
        finalIntent.putExtra("meta", meta)
        finalIntent.putExtra("vibrate", vibrate)
        finalIntent.putExtra("is_expanded_notification", isExpandedNotification)
        finalIntent.putExtra("is_sticky", isSticky)
        finalIntent.putExtra("notification_id", notificationId)
        finalIntent.putExtra(
            "config_loaded",
            true,
        )

        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_transparent)
        notificationBuilder.setContentTitle(Html.fromHtml(title, FROM_HTML_MODE_COMPACT))
        notificationBuilder.setContentText(Html.fromHtml(message, FROM_HTML_MODE_COMPACT))

        // TaskStackBuilder places the target activity's declared parent under it in the back
        // stack; its getPendingIntent can return null, which the !! turns into an exception.
        if (isStack) {
            val taskStackBuilder = TaskStackBuilder.create(this)
            taskStackBuilder.addNextIntentWithParentStack(finalIntent)
            pendingIntent = taskStackBuilder.getPendingIntent(
                requestCode,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )!!
        } else {
            // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, which
            // is why each notification gets its own request code.
            pendingIntent = PendingIntent.getActivity(
                this,
                requestCode,
                finalIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
        }

        notificationBuilder.setAutoCancel(true)
        // Grouping, with each notification marked as its own group summary, applies only up to SDK
        // 33; on newer versions notifications are posted ungrouped.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            notificationBuilder.setGroup(packageName + ".elsator_notifications")
            notificationBuilder.setGroupSummary(true)
        }
        notificationBuilder.setSound(defaultSoundUri)
        notificationBuilder.setContentIntent(pendingIntent)
        notificationBuilder.setDefaults(Notification.DEFAULT_ALL)
        notificationBuilder.setOnlyAlertOnce(true)

        // Custom expanded views are used when an image arrived for an expanded notification, or
        // always for streak. The expanded layout is square by default, non-square for title_image
        // and the banner layout for title_banner; the first createExpandedView result is simply
        // replaced in those two cases.
        if ((bitmap != null && isExpandedNotification) || type == "streak") {
            var isSquare = true
            val context = applicationContext
            var expandedView = createExpandedView(title, message, isSquare, bitmap, type, context)
            if (type == "title_image") {
                isSquare = false
                expandedView = createExpandedView(title, message, isSquare, bitmap, type, context)
            } else if (type == "title_banner") {
                expandedView = createBannerView(title, message, bitmap, context)
            }
            // On Android 12 and later, DecoratedCustomViewStyle lets the system draw the standard
            // header and actions around the custom views; the views themselves are the same in
            // both branches.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                notificationBuilder.setCustomContentView(createCompactView(title, message, bitmap, context, type))
                    .setCustomBigContentView(expandedView)
            } else {
                notificationBuilder.setCustomContentView(createCompactView(title, message, bitmap, context, type))
                    .setCustomBigContentView(expandedView)
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                val context = applicationContext
                notificationBuilder.setCustomContentView(createCompactView(title, message, bitmap, context, type))
            } else {
                val context = applicationContext
                notificationBuilder.setCustomContentView(createCompactView(title, message, bitmap, context, type))
            }
        }

        // An ongoing notification cannot be swiped away by the user.
        if (isSticky) {
            notificationBuilder.setOngoing(isSticky)
        }

        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel comes from the message type. On Android 8 and later it is created on every
        // post with high importance; creating a channel id that already exists does not change its
        // vibration or importance, so the pattern below applies only when the channel is first
        // created.
        val channelType = ChannelType.fromSlug(type)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (vibrate) {
                notificationBuilder.setChannelId(channelType.slug)
                val notificationChannel = NotificationChannel(
                    channelType.slug,
                    channelType.channelName,
                    NotificationManager.IMPORTANCE_HIGH,
                )
                if (vibrate) {
                    // Pattern in milliseconds: start immediately, vibrate 250, pause 250, vibrate
                    // 250.
                    notificationChannel.vibrationPattern = longArrayOf(0, 250, 250, 250)
                    notificationChannel.enableVibration(true)
                }
                notificationManager.createNotificationChannel(notificationChannel)
            } else {
                notificationBuilder.setChannelId(channelType.slug)
                val notificationChannel = NotificationChannel(
                    channelType.slug,
                    channelType.channelName,
                    NotificationManager.IMPORTANCE_HIGH,
                )
                if (vibrate) {
                    notificationChannel.vibrationPattern = longArrayOf(0, 250, 250, 250)
                    notificationChannel.enableVibration(true)
                }

                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
        // For upgrade-eligible premium users, with the remote flag on, the notification id is the
        // channel type's id, so each new notification of that type replaces the previous one.
        if (RemoteConfigManager.getBoolean(
                "notification_upgrade_v2",
            ) &&
            currentUser?.isPremium == true &&
            currentUser.isUpgradeEligible()
        ) {
            notificationManager.notify(channelType.id, notificationBuilder.build())

            AnalyticsLogger.newEvent(eventName = "notification_upgrade")
                .putParam("meta", meta)
                .putParam("notification_type", type)
                .putParam("notification_uri", uri)
                .putParam("notification_id", notificationId)
                .putParam("vibrate", vibrate)
                .putParam("is_sticky", isSticky)
                .log()
        } else {
            // Otherwise the id is notificationId for override messages, so a repeat replaces a
            // specific notification, or the per-call request code, so notifications accumulate.
            if (silentNotification) {
                // notify with notification_id to always replace a specific notification without stacking
                notificationManager.notify(notificationId, notificationBuilder.build())
            } else {
                notificationManager.notify(requestCode, notificationBuilder.build())
            }
        }
    }

    /**
     * Parses a few payload fields only to log a received event for every message that gets past
     * the filter, with notification_uri always empty at this point. Messages with data and a
     * logged-in user are then routed to Freshchat when the SDK recognises them, and to
     * loadImageAndNotify otherwise.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        /**
         * filter out af-uninstall-tracking
         */
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            return
        }
        Log.d("MyFirebaseMsgService", remoteMessage.data.toString())

        val messageData = remoteMessage.data
        val currentUser = AppPrefs.user

        val type: String =
            if (messageData.containsKey("type")) messageData.getOrDefault("type", "") else ""

        val notificationUUID: String? = if (messageData.containsKey("notification_uuid")) {
            messageData.getOrDefault("notification_uuid", "")
        } else {
            null
        }

        val isSticky: Boolean = if (messageData.containsKey("is_sticky")) {
            messageData.getOrDefault("is_sticky", "").toBoolean()
        } else {
            false
        }

        var notificationId: Int = 0

        // A missing key and any value other than "true" in any letter case both give false.
        val vibrate = if (messageData.containsKey("vibrate")) {
            messageData.getOrDefault("vibrate", "").toBoolean()
        } else {
            false
        }
        // Same digit-only rule as in showNotification: "-5", "12a" or a blank value give 0; here a
        // value too long for an Int would throw out of this method.
        if (messageData.containsKey("notification_id")) {
            val id = messageData["notification_id"]
            notificationId = if (AppUtils.isNotBlank(id) && id != null && TextUtils.isDigitsOnly(id)) {
                id.toInt()
            } else {
                0
            }
        }

        val meta: String =
            if (messageData.containsKey("meta")) messageData.getOrDefault("meta", "") else ""

        AnalyticsLogger.newEvent(eventName = "notification")
            .putParam("status", "received")
            .putParam("meta", meta)
            .putParam("notification_type", type)
            .putParam("notification_uri", "")
            .putParam("notification_id", notificationId)
            .putParam("vibrate", vibrate)
            .putParam("is_sticky", isSticky)
            .putParam("notification_uuid", notificationUUID)
            .log()

        // Messages with an empty data map, or received while no user is logged in, are only logged
        // above.
        if (remoteMessage.data.isNotEmpty() && AppPrefs.user != null) {
            if (Freshchat.isFreshchatNotification(remoteMessage)) {
                AnalyticsLogger.newEvent(eventName = "notification_viewed")
                    .putParam("status", "fresh_chat")
                    .log()

                Freshchat.handleFcmMessage(this, remoteMessage)
            } else {
                // remoteMessage.data is a read-only map, so a mutable copy is made; meta is always
                // written, as an empty string when absent.
                val messageDataClone = remoteMessage.data.toMutableMap()
                    .apply {
                        this["meta"] = meta
                    }

                loadImageAndNotify(messageDataClone, this)
            }
        }
        // The notification part of the message is only logged here; nothing is built from it.
        if (remoteMessage.notification != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: ${remoteMessage.notification}")
        }
    }

    /**
     * Passes the new token to AppsFlyer for uninstall tracking, using the tracker's context, then
     * calls sendRegistrationTokenToServer.
     */
    override fun onNewToken(token: String) {
        Log.d("Refreshed token 1", "token refreshed")
        // update token in apps flyer
        AppsFlyerLib.getInstance().updateServerUninstallToken(appsFlyerClient.context, token)
        sendRegistrationTokenToServer()
    }

    private fun sendRegistrationTokenToServer() {
        Log.d("MyFirebaseMsgService", "sendRegistrationTokenToServer()")
    }
}
