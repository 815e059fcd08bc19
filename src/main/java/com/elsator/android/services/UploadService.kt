/*
 * Runs video uploads one at a time as a foreground service. onStartCommand handles start and
 * cancel intents. startUploading takes the first video in a resumable state from the DAO, posts
 * notification id 100 and hands the file to the S3 TransferUtility with a listener.
 * checkNextUpload counts the rows still in progress or queued and either restarts that loop or
 * stops the service. currentUpload, transferObserver and stopRequested carry state between these
 * steps, and initDependencies must run first because it sets transferUtility, uploadDao and
 * apiService. The static instance gives other components a reference to the live service.
 */
package com.elsator.android.services

import app.api.DisposableManager
import app.database.converter.UploadStatusConverter
import app.database.dao.DownloadDao
import app.database.dao.VideoDao
import app.database.entity.VideoEntity
import app.model.UploadState.UPLOAD_FAILED
import app.model.UploadState.UPLOAD_FINISHED_UPDATE_FAILED
import app.model.UploadState.UPLOAD_INQUEUE
import app.model.UploadState.UPLOAD_PROGRESS
import app.model.UploadState.UPLOAD_WAITING_FOR_NETWORK
import app.tracking.AnalyticsLogger
import app.upload.UploadCallback
import app.upload.UploadTransferListener
import app.util.AppUtils
import app.util.S3UploadManager
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.PowerManager
import android.os.SystemClock
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.DBUtil
import androidx.room.util.StringUtil
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.elsator.android.R
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.api.IAPIService
import com.elsator.android.views.mainActivity.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

class UploadService : Service() {

    /**
     * Partial wake lock, acquired on the first start request and released in onDestroy only if it
     * is still held.
     */
    var wakeLock: PowerManager.WakeLock? = null

    var apiService: IAPIService? = null
    val disposables = DisposableManager()

    /**
     * Read once at construction. If it is null, initDependencies leaves uploadDao and apiService
     * null, and the safe calls then skip all DAO work.
     */
    private val application: ElsatorApplication? = ElsatorApplication.getInstance()

    /**
     * Filled by initDependencies only while null, so repeated start or cancel intents keep the
     * same DAO.
     */
    var uploadDao: DownloadDao? = null
    var transferUtility: TransferUtility? = null

    var notificationBuilder: NotificationCompat.Builder? = null
    var notificationManager: NotificationManager? = null

    /**
     * The video being handled; null means idle. startUploading fetches a row only when this is
     * null, and checkNextUpload clears it before looking for the next video.
     */
    var currentUpload: VideoEntity? = null

    var transferObserver: TransferObserver? = null
    /**
     * Set by startUploading, with a series-based fallback when the entity title is blank, and
     * reused as the title argument in showUploadNotification.
     */
    var videoTitle: String = ""

    /**
     * Set to true on every path that deliberately stops the service; onTaskRemoved reads it to
     * decide whether to schedule a restart.
     */
    var stopRequested = false


    /**
     * Publishing instance at construction makes it available before onCreate runs. onDestroy
     * clears it only while it still points at this object, so a newer instance is not wiped out.
     */
    init {
        LocalBinder()
        instance = this
    }

    inner class LocalBinder : Binder()

    /**
     * Returns null, so the service cannot be bound and is driven only by start intents.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Callers start uploads through this, which sends "action_start_upload" to onStartCommand. On
     * O and later, startForegroundService obliges the service to call startForeground promptly,
     * and onCreate does that.
     */
    abstract class UploadStarter {
        companion object {
            fun startUpload(context: Context) {
                val uploadIntent = Intent(context, UploadService::class.java)
                uploadIntent.action = "action_start_upload"

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, uploadIntent)
                } else {
                    context.startService(uploadIntent)
                }
            }
        }
    }


    /**
     * initialize dependencies,
     * **/
    fun initDependencies() {
        // Sets up the SDK's network-loss handler with this context before the TransferUtility is
        // built.
        TransferNetworkLossHandler.getInstance(this)
        // Rebuilt on every call, unlike uploadDao and apiService, which are kept once set.
        transferUtility = S3UploadManager(this).getTransferUtility()

        if (uploadDao == null)
            uploadDao = application?.getDatabase()?.notificationDao()

        if (apiService == null)
            apiService = application?.getApiService()

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }


    /**
     * Reports the current slug as finished to the API. The request runs on the io scheduler, and
     * its result is delivered on the main thread to UploadCallback. Both apiService and
     * currentUpload must be non-null, or the !! operators throw.
     */
    fun notifyUploadFinished() {
        disposables.addDisposable(
            apiService!!.uploadFinished(currentUpload?.slug!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(UploadCallback(this))
        )
    }


    /**
     * When idle, picks the next video and launches StartUploadCoroutine. For the current video it
     * then builds notification 100 and either retries the API update or starts the S3 transfer. A
     * missing local file deletes the row and stops the service.
     */
    fun startUploading() {
        Log.d("UploadService", "startUploading")
        if (currentUpload == null) {
            // Failed and network-waiting rows are included so interrupted uploads are picked up
            // again, not only queued ones.
            val states = arrayOf(
                UPLOAD_PROGRESS, UPLOAD_INQUEUE,
                UPLOAD_FAILED, UPLOAD_WAITING_FOR_NETWORK,
                UPLOAD_FINISHED_UPDATE_FAILED
            )

            currentUpload = uploadDao?.getFirstByStatuses(states)
            if (currentUpload != null) {
                // A fetched row of any other status is relabelled UPLOAD_PROGRESS; only
                // UPLOAD_FINISHED_UPDATE_FAILED keeps its status, so the branch at 295 can retry
                // just the API call.
                if (currentUpload?.videoStatus != UPLOAD_FINISHED_UPDATE_FAILED) {
                    currentUpload?.videoStatus = UPLOAD_PROGRESS
                }

                // The coroutine runs on GlobalScope, so it is not tied to the service's lifetime.
                GlobalScope.launch(block = StartUploadCoroutine(this))
            }
        }

        // With no current video nothing below runs, and onStartCommand then stops the service.
        currentUpload?.let {
            videoTitle = it.title ?: ""

            if (AppUtils.isBlank(videoTitle)) {
                videoTitle = getString(R.string.uploading_series_video, currentUpload?.seriesTitle)
            }

            val notificationChannelName = getString(R.string.elsator_notification_channel_name)
            val notificationChannelDesc = getString(R.string.elsator_notification_channel_description)
            val notificationChannelId = getString(R.string.elsator_notification_channel_id)

            // A null percentage becomes 0. For example, a null percentage in UPLOAD_PROGRESS
            // selects the "started" title instead of the "uploading" one.
            val progress = currentUpload?.uploadPercentage?:0

            val icon: Int
            val title: String
            val autoCancel: Boolean

            // A freshly fetched row arrives here as UPLOAD_PROGRESS or
            // UPLOAD_FINISHED_UPDATE_FAILED. The queued and network branches apply only when
            // currentUpload was already set with those statuses. The else branch, which covers
            // UPLOAD_FAILED, gets an empty title, the app icon and no progress bar below.
            when (currentUpload?.videoStatus) {
                UPLOAD_INQUEUE -> {
                    autoCancel = true
                    title = getString(R.string.uploading_queued, videoTitle)
                    icon = android.R.drawable.stat_sys_upload
                }

                UPLOAD_PROGRESS -> {
                    autoCancel = true
                    title = if (progress <= 0) {
                        getString(R.string.uploading_started, videoTitle)
                    } else {
                        getString(R.string.uploading_video, videoTitle)
                    }
                    icon = android.R.drawable.stat_sys_upload
                }

                UPLOAD_WAITING_FOR_NETWORK -> {
                    autoCancel = true
                    title = getString(R.string.waiting_for_stable_network)
                    icon = android.R.drawable.stat_sys_upload
                }

                UPLOAD_FINISHED_UPDATE_FAILED -> {
                    // This is the only branch with autoCancel false. Together with the flag logic
                    // at 285, it makes this notification dismissible while all the others become
                    // ongoing.
                    autoCancel = false
                    title = getString(R.string.uploaded)
                    icon = android.R.drawable.stat_sys_upload
                }

                else -> {
                    autoCancel = true
                    title = ""
                    icon = R.drawable.ic_elsator_icon_gradient_big
                }
            }

            Log.d("WorkerNotification", "$progress - 100")

            // This shadows the field and holds the raw title, which may be null, so the content
            // text is skipped for untitled videos even though the field has a fallback.
            val videoTitle = currentUpload?.title

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel2(this, notificationChannelId, notificationChannelName, notificationChannelDesc)
            }

            // The cancel action goes to UploadNotificationBroadcastReceiver, which forwards it
            // back to this service as "action_cancel_upload".
            val cancelUploadIntent = Intent(applicationContext, UploadNotificationBroadcastReceiver::class.java)
            cancelUploadIntent.action = "action_cancel_upload"
            cancelUploadIntent.putExtra("video_slug", currentUpload?.slug)

            // FLAG_CANCEL_CURRENT replaces any earlier broadcast PendingIntent with request code
            // 0, so the attached slug is the current one.
            val cancelPendingIntent = PendingIntent.getBroadcast(this, 0, cancelUploadIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val notificationBuilder = NotificationCompat.Builder(this, notificationChannelId)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setAutoCancel(autoCancel)
                .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                .setColor(ContextCompat.getColor(AppUtils.context, R.color.blue))

            when (currentUpload?.videoStatus) {
                UPLOAD_PROGRESS -> {
                    // autoCancel is always true in this branch, so indeterminate is false and the
                    // bar is determinate; a percentage of 42 shows as 42 of 100.
                    notificationBuilder.setProgress(100, progress, !autoCancel)
                    notificationBuilder.addAction(0, "Cancel", cancelPendingIntent)
                }

                UPLOAD_WAITING_FOR_NETWORK -> {
                    notificationBuilder.setProgress(100, progress, true)
                    notificationBuilder.addAction(0, "Cancel", cancelPendingIntent)
                }

                UPLOAD_FINISHED_UPDATE_FAILED -> {
                    // An indeterminate bar with no Cancel action.
                    notificationBuilder.setProgress(100, progress, true)
                }

                else -> {}
            }

            if (videoTitle != null) {
                notificationBuilder.setContentText(videoTitle)
            }

            // Tapping the notification opens MainActivity; CLEAR_TOP brings an existing instance
            // forward by clearing the activities above it.
            val intent = Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }

            val pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)

            notificationBuilder.setContentIntent(pendingIntent)

            val notiManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val notif = notificationBuilder.build()

            // The autoCancel case adds the non-clearable and ongoing flags. The other case
            // replaces all flags with FLAG_AUTO_CANCEL. Id 100 is shared with onCreate and
            // startForeground, so each call replaces the same notification.
            if (autoCancel) {
                notif.flags = notif.flags or Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT
            } else {
                notif.flags = Notification.FLAG_AUTO_CANCEL
            }

            notiManager.notify(100, notif)

            // startForeground below builds from this stored builder.
            this.notificationBuilder = notificationBuilder

            if (currentUpload?.videoStatus == UPLOAD_FINISHED_UPDATE_FAILED) {
                notifyUploadFinished()
            } else {
                // If the local file exists, the service goes foreground on id 100 and uploads
                // under the file's name as the key. Progress and completion then arrive through
                // UploadTransferListener, which receives this service.
                val uploadFile = File(currentUpload?.videoLocalUrl)
                if (uploadFile.exists()) {
                    Log.d("UploadService", "start foreground notification")
                    startForeground(100, this.notificationBuilder?.build())
                    transferObserver = transferUtility?.upload(uploadFile.name, uploadFile)
                    transferObserver?.setTransferListener(UploadTransferListener(this))
                } else {
                    // Without a file the row is deleted and the service stops. stopRequested keeps
                    // onTaskRemoved from scheduling a restart.
                    uploadDao?.delete(currentUpload!!)
                    stopRequested = true
                    stopForeground(true)
                    stopSelf()
                }
            }

        }
    }



    /**
     * Counts rows with status UPLOAD_PROGRESS or UPLOAD_INQUEUE through a hand-built Room query.
     * Failed and network-waiting rows are not counted, so they do not keep the service running. A
     * positive count clears currentUpload and starts the next video; zero, or a null DAO, stops
     * the service.
     */
    fun checkNextUpload() {
        val states = arrayOf(UPLOAD_PROGRESS, UPLOAD_INQUEUE)

        // counts the uploads that are still pending or running
        var count = 0
        val dao = uploadDao
        if (dao != null) {
            // The DAO object must also be a VideoDao, or this cast throws; its database runs the
            // raw query.
            val daoImpl = dao as VideoDao
            val builder = StringUtil.newStringBuilder()
            builder.append("SELECT COUNT(*) from videos where video_status IN(")
            // Two placeholders, one per entry in states; this number must match the argument count
            // passed to acquire.
            StringUtil.appendPlaceholders(builder, 2)
            val query = RoomSQLiteQuery.acquire(builder.append(")  ORDER BY timestamp ASC LIMIT 1").toString(), 2)
            var argIndex = 1
            for (state in states) {
                // Bind indexes start at 1. A state that converts to null is bound as SQL NULL,
                // which matches no row in an IN list.
                val value = UploadStatusConverter.fromUploadState(state)
                if (value == null) {
                    query.bindNull(argIndex)
                } else {
                    query.bindString(argIndex, value)
                }
                argIndex++
            }
            val db: RoomDatabase = daoImpl.database
            // Room throws here if the call comes from inside a suspending transaction, because the
            // query below runs synchronously on the calling thread.
            db.assertNotSuspendingTransaction()
            // The finally block closes the cursor and returns the query to Room's pool even when
            // reading fails.
            val cursor: Cursor = DBUtil.query(db, query, false, null)
            try {
                // An empty cursor leaves count at 0, which leads to the stop branch.
                if (cursor.moveToFirst()) {
                    count = cursor.getInt(0)
                }
            } finally {
                cursor.close()
                query.release()
            }
        }

        if (count > 0) {
            //start another upload
            currentUpload = null
            startUploading()
        } else {
            Log.d("UploadService", "checkforNextUpload stop foreground notification")
            stopRequested = true
            stopForeground(true)
            stopSelf()
        }
    }


    /**
     * Posts a separate notification keyed by the current video's id and titled from the videoTitle
     * field. currentUpload must be set, or the !! on the id throws. The auto-cancel flag lets the
     * user dismiss it.
     */
    fun showUploadNotification() {
        val notificationChannelId = getString(R.string.elsator_notification_channel_id)
        val notificationChannelName = getString(R.string.elsator_notification_channel_name)
        val notificationChannelDesc = getString(R.string.elsator_notification_channel_description)

        val title = getString(R.string.uploading_file, videoTitle)

        val progress = currentUpload?.uploadPercentage
        val notificationId = currentUpload?.id

        Log.d("WorkerNotification", "$progress - $notificationId")

        val contentText = currentUpload?.title

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel2(this, notificationChannelId, notificationChannelName, notificationChannelDesc)
        }

        val notificationBuilder = NotificationCompat.Builder(this, notificationChannelId)
            .setSmallIcon(R.drawable.ic_elsator_icon_gradient_big)
            .setContentTitle(title)
            .setAutoCancel(false)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setColor(ContextCompat.getColor(AppUtils.context, R.color.blue))

        if (contentText != null) {
            notificationBuilder.setContentText(contentText)
        }

        val notiManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notif = notificationBuilder.build()
        notif.flags = Notification.FLAG_AUTO_CANCEL
        notiManager.notify(notificationId!!, notif)
    }


    /**
     * Posts a generic "uploading" notification and calls startForeground on id 100 right away.
     * This meets the prompt-foreground requirement after startForegroundService, before any video
     * is known; startUploading later replaces this notification under the same id.
     */
    override fun onCreate() {
        super.onCreate()
        val notificationChannelName = getString(R.string.elsator_notification_channel_name)
        val notificationChannelDesc = getString(R.string.elsator_notification_channel_description)
        val notificationChannelId = getString(R.string.elsator_notification_channel_id)

        val title = getString(R.string.uploading)
        val message = getString(R.string.uploading_not_interrupt)

        // Notification channels exist only on O and later. Re-creating a channel with the same id
        // updates its name and description but does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel2(this, notificationChannelId, notificationChannelName, notificationChannelDesc)
        }

        val notificationBuilder = NotificationCompat.Builder(this, notificationChannelId)
            .setSmallIcon(R.drawable.ic_elsator_icon_gradient_big)
            .setContentTitle(title)
            .setAutoCancel(false)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setColor(ContextCompat.getColor(AppUtils.context, R.color.blue))

        notificationBuilder.setContentText(message)

        val notiManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notif = notificationBuilder.build()
        notif.flags = Notification.FLAG_AUTO_CANCEL
        notiManager.notify(100, notif)

        startForeground(100, notificationBuilder.build())
    }


    /**
     * Logs the final state of the current video, releases the wake lock if it is held and detaches
     * the transfer listener so the observer stops calling into this instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        AnalyticsLogger.newEvent("vi_upload_service")
            .putParam("video_slug", currentUpload?.slug)
            .putParam("video_title", currentUpload?.title)
            .putParam("video_id", currentUpload?.remoteId)
            .putParam("upload_percentage", currentUpload?.uploadPercentage)
            .putParam("upload_attempt", currentUpload?.uploadAttemp)
            .putParam("video_status", currentUpload?.videoStatus)
            .putParam("status", "upload_service_stopped")
            .log()
        if (wakeLock != null && wakeLock?.isHeld == true) {
            wakeLock?.release()
        }
        transferObserver?.cleanTransferListener()
        if (instance === this) {
            instance = null
        }
    }


    /**
     * When the task is swiped away and no stop was requested, a one-shot alarm fires a start
     * intent 1000 ms later on the elapsed-realtime clock, without waking the device. That intent
     * reruns the start path in onStartCommand.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        if (!stopRequested) {
            val restartServiceIntent = Intent(applicationContext, UploadService::class.java)
            restartServiceIntent.setPackage(packageName)
            restartServiceIntent.action = "action_start_upload"

            val restartServicePendingIntent = PendingIntent.getService(
                this, 1, restartServiceIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

            val alarmService = applicationContext.getSystemService(Context.ALARM_SERVICE)
            val alarmManager = applicationContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 1000,
                restartServicePendingIntent
            )
        }
    }


    /**
     * A null intent, as delivered when START_STICKY recreates the service, is treated as a start
     * request. An intent with a null action is ignored, but the method still returns START_STICKY.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent == null || intent.action != null) {
            if (intent == null || intent.action == "action_start_upload") {

                // A start while a video is current does nothing, so repeated starts never launch
                // parallel transfers.
                if (currentUpload == null) {
                    // This is logged before startUploading, so the slug, title and id parameters
                    // are null here.
                    AnalyticsLogger.newEvent("vi_upload_service")
                        .putParam("video_slug", currentUpload?.slug)
                        .putParam("video_title", currentUpload?.title)
                        .putParam("video_id", currentUpload?.remoteId)
                        .putParam("status", "upload_started")
                        .log()

                    initDependencies()
                    startUploading()

                    // Acquired at most once per service instance and without a timeout; onDestroy
                    // releases it.
                    if (wakeLock == null) {
                        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
                        wakeLock = powerManager.newWakeLock(
                            PowerManager.PARTIAL_WAKE_LOCK,
                            "UploadService::lock"
                        )
                        wakeLock?.acquire()
                    }

                }

                // Nothing was found to upload, so the service stops.
                if (currentUpload == null) {
                    stopRequested = true
                    stopForeground(true)
                    stopSelf()
                }
            } else if (intent.action == "action_cancel_upload") {
                initDependencies()
                if (currentUpload != null) {
                    transferUtility?.cancel(currentUpload?.awsTransferId!!)
                    GlobalScope.launch(block = CancelUploadCoroutine(this))
                    AnalyticsLogger.newEvent("vi_upload_service")
                        .putParam("video_slug", currentUpload?.slug)
                        .putParam("video_title", currentUpload?.title)
                        .putParam("video_id", currentUpload?.remoteId)
                        .putParam("upload_percentage", currentUpload?.uploadPercentage)
                        .putParam("upload_attempt", currentUpload?.uploadAttemp)
                        .putParam("status", "upload_canceled")
                        .log()
                }
                stopRequested = true
                stopForeground(true)
                stopSelf()
            }
        }

        // START_STICKY lets the system recreate the service after it is killed, possibly with a
        // null intent, which is handled above as a start request.
        return START_STICKY
    }



    companion object {
        /**
         * Set in init and cleared in onDestroy; null when no service object exists.
         */
        var instance: UploadService? = null

        /**
         * Uses the API 26 NotificationChannel class, so callers invoke it only on O and later. The
         * channel has default importance, no sound and no vibration, and a null description is not
         * set.
         */
        fun createNotificationChannel2(context: Context, channelId: String, channelName: String, channelDescription: String?) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val soundUri: Uri? = null
            val channel = NotificationChannel(channelId, channelName, importance).apply {
                setSound(soundUri, null)
                enableVibration(false)
                if (channelDescription != null) setDescription(channelDescription)
            }

            // Register the channel with the system
            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

    }
}
