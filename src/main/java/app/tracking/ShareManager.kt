/*
 * Builds a share text and an analytics event from one of several model types, then launches an
 * Android send Intent either straight to a named package or through a chooser. All of the work
 * starts in the constructor. The init block picks a branch by the runtime type of shareItem and
 * fills message, videoUrl, fileUrl, shareUri and analyticsEvent. It then either downloads a video
 * on an RxJava io thread, saves an image through ImageSaveTask, or calls launchShare directly.
 * launchShare opens the target app or a chooser whose selection is reported to a broadcast
 * receiver through createPendingIntent, and it logs the analytics event afterwards.
 */
package app.tracking

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.StrictMode
import android.provider.Telephony
import android.util.Log
import android.widget.Toast
import app.api.DisposableManager
import app.billing.PaymentBaseActivity
import app.json.adapters.ReferAndEarnApiResponse
import app.prefs.AppPrefs
import app.ui2.FunctionConsumer
import app.util.AppUtils
import app.util.LogUtils
import com.google.firebase.perf.FirebasePerformance
import com.elsator.android.R
import com.elsator.android.data.model.Answer
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CommunityPost
import com.elsator.android.data.model.Course
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.User
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.receiver.ShareChosenIntentReceiver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.net.URL
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Constructing an instance starts the share immediately, so the caller only needs to keep the
 * object if it reads the fields afterwards. The activity parameter is kept as a plain Context, and
 * the chooser path later casts it back to Activity.
 */
class ShareManager(
        context: PaymentBaseActivity?,
        val shareItem: Any?,
        val callback: ShareCallback?,
        val packageName: String?,
        val medium: String? = null,
        val source: String? = null,
) {
    val context: Context? = context
    /**
     * Only ever null, so the "source_section" extra in createPendingIntent always carries null.
     */
    val section: String? = null
    val tag = ShareManager::class.java.simpleName
    /**
     * Stays null when shareItem matches no branch in init, such as an Answer or a String. Every
     * putParam and log call then does nothing through the safe call.
     */
    var analyticsEvent: AnalyticsLogger.EventBundle? = null
    /**
     * Set only for VideoContentUnit. It is used for the image download path only when videoUrl is
     * null.
     */
    var fileUrl: URL? = null
    var videoUrl: String? = null
    /**
     * Usually the item's short link, or "---" when that is null. For a Series it holds the item's
     * share message, and for a referral response it holds the coupon link.
     */
    var message: String? = null
    /**
     * Set only for a Course, from its certificate icon. It is passed to launchShare when no
     * download is needed.
     */
    var shareUri: Uri? = null
    var bitmapTask: ImageSaveTask? = null
    var videoTask: DownloadTask? = null

    init {
        val defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context)
        // Stays empty for types without a branch here, and that empty text is what gets shared.
        var shareMessage = ""
        if (shareItem is VideoContentUnit) {
            analyticsEvent = AnalyticsLogger.newEvent("share")
            // A null or malformed image string leaves fileUrl null.
            fileUrl = try { URL(shareItem.image) } catch (e: Exception) { null }
            if (AppUtils.isNotBlank(shareItem.content?.shareMediaURL)) {
                videoUrl = shareItem.content?.shareMediaURL
            }
            message = shareItem?.shortLink ?: "---"
            // A non-blank custom share message wins. Otherwise the formatted string needs a
            // non-null category title, creator name and context, or the !! operators throw a
            // NullPointerException.
            if (AppUtils.isNotBlank(shareItem!!.shareMessage)) {
                shareMessage = shareItem.shareMessage!!
            } else {
                shareMessage = context?.getString(R.string.share_video_share_message,
                        shareItem.category?.title!!,
                        shareItem.creator?.name!!,
                        message)!!
            }
            analyticsEvent?.putParam("video_id", shareItem.id)
            analyticsEvent?.putParam("video_title", shareItem.title)
            analyticsEvent?.putParam("video_slug", shareItem.slug)
            context?.getString(R.string.share_content_video)
        } else if (shareItem is User) {
            analyticsEvent = AnalyticsLogger.newEvent("share")
            // Compares the stored app user's id with the profile id. is_self is therefore true
            // only when someone shares their own profile.
            if (AppPrefs.user?.id == shareItem.id) {
                analyticsEvent?.putParam("is_self", true)
            } else {
                analyticsEvent?.putParam("is_self", false)
            }
            analyticsEvent?.putParam("profile_id", shareItem.id)
            message = shareItem?.shortLink ?: "---"
            if (AppUtils.isNotBlank(shareItem!!.shareMessage)) {
                shareMessage = shareItem.shareMessage!!
            } else {
                // With a favourite category, the profile template is used, with "<Category>"
                // replacing a null category title. Without one, the shorter user template is used.
                // Both need a non-null name.
                if (shareItem.favoriteCategory != null) {
                    shareMessage = context?.getString(R.string.share_profile_message,
                            shareItem.favoriteCategory?.title ?: "<Category>",
                            shareItem.name!!,
                            message)!!
                } else {
                    shareMessage = context?.getString(R.string.share_user_message,
                            shareItem.name!!,
                            message)!!
                }
            }
            context?.getString(R.string.share_content_profile)
        } else if (shareItem is Category) {
            analyticsEvent = AnalyticsLogger.newEvent("share")
            message = shareItem?.shortLink ?: "---"
            if (AppUtils.isNotBlank(shareItem!!.shareMessage)) {
                shareMessage = shareItem.shareMessage!!
            } else {
                shareMessage = context?.getString(R.string.share_category_message,
                        shareItem.title!!,
                        message)!!
            }
            analyticsEvent?.putParam("category_id", shareItem.id)
            analyticsEvent?.putParam("category_title", shareItem.title)
            analyticsEvent?.putParam("category_slug", shareItem.slug)
            context?.getString(R.string.share_content_category)
        } else if (shareItem is Series) {
            analyticsEvent = AnalyticsLogger.newEvent("share")
            if (AppUtils.isNotBlank(shareItem?.videoUrl)) {
                videoUrl = shareItem!!.videoUrl
            }
            // For a Series, message is the item's share message, not a link. The title shown is
            // shortTitle, or fullTitle when that is blank. Example: shortTitle "" and fullTitle "
            // Intro " give "Watch this on <app name>:\n*Intro*\n" followed by message.
            message = shareItem?.shareMessage ?: "---"
            var t = shareItem.shortTitle
            if (AppUtils.isBlank(t)) {
                t = shareItem.fullTitle
            }
            shareMessage = ("Watch this on " + context?.getString(R.string.app_name) + ":\n*" + t?.trim() + "*\n" + message)
            if (shareItem.featuredVideo != null) {
                analyticsEvent?.putParam("video_id", shareItem.featuredVideo?.id)
                analyticsEvent?.putParam("video_slug", shareItem.featuredVideo?.slug)
            }
            analyticsEvent?.putParam("series_id", shareItem.id)
            analyticsEvent?.putParam("series_title", shareItem.title)
            analyticsEvent?.putParam("series_slug", shareItem.slug)
        } else if (shareItem is Course) {
            analyticsEvent = AnalyticsLogger.newEvent("share")
            // A Course sets no message. The share text is its own share message, or the fixed
            // certificate sentence when that is null.
            shareUri = shareItem.certificateIcon?.let { Uri.parse(it) }
            // A null certificate icon leaves shareUri null.
            shareMessage = shareItem.shareMessage ?: "Your course certificate"
            analyticsEvent?.putParam("course_id", shareItem.id)
            analyticsEvent?.putParam("course_title", shareItem.title)
            analyticsEvent?.putParam("course_slug", shareItem.slug)
        } else if (shareItem is CommunityPost) {
            analyticsEvent = AnalyticsLogger.newEvent("share")
            message = shareItem?.shortLink ?: "---"
            // A custom share message gets the link appended after " \n ". Otherwise the trimmed
            // post text is wrapped in asterisks above the link, or left out entirely when it is
            // empty or null.
            if (shareItem?.shareMessage != null) {
                shareMessage = shareItem.shareMessage + " \n " + message
            } else {
                val postContent = shareItem?.text?.trim()
                if ((postContent?.length ?: 0) > 0) {
                    shareMessage = ("Elsator pe ye post dekho:" + "\n*" + postContent + "*\n" + message)
                } else {
                    shareMessage = "Elsator pe ye post dekho:" + "\n" + message
                }
            }
            analyticsEvent?.putParam("community_post_id", shareItem?.id)
        } else if (shareItem is ReferAndEarnApiResponse) {
            analyticsEvent = AnalyticsLogger.newEvent("share")
            // The coupon link serves as both the appended text and the "referrer" analytics value.
            // String concatenation turns a null part into "null".
            message = shareItem.profileCouponLink
            shareMessage = shareItem.shareMessage + " " + message
            analyticsEvent?.putParam("referrer", message)
        }
        // These parameters are added for every type that created an event. status uses an exact,
        // case-sensitive comparison with the same package string that launchShare compares
        // ignoring case.
        analyticsEvent?.putParam("source", source)
        analyticsEvent?.putParam("medium", medium)
        if (packageName.equals("com.whatsapp")) {
            analyticsEvent?.putParam("status", "intent_open")
        } else {
            analyticsEvent?.putParam("status", "share_bottom_tray_open")
        }
        // Allows the share preparation to run on the main thread
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        // callback must be non-null, or this throws. onFinish fires here, before any download or
        // launch. launchShare fires onStart later, so callers see onFinish first.
        callback!!.onFinish()
        if (bitmapTask != null) {
            bitmapTask!!.cancel(true)
            bitmapTask = null
        }
        if (videoTask != null) {
            videoTask!!.cancel()
            videoTask = null
        }
        // A shared holder for the text built above. It is handed to both download listeners
        // together with this manager and the trace.
        val messageRef = Ref.ObjectRef<String>()
        messageRef.element = shareMessage
        // With a null context nothing is downloaded or launched, although onFinish has already
        // been called.
        if (context != null) {
            // The order of preference is a video download, then an image download, then sharing
            // the text directly with any Course URI.
            if (videoUrl != null) {
                // The performance trace is started here and passed to the listener. This class
                // never stops it.
                val trace = FirebasePerformance.getInstance().newTrace("ShareVideoTask")
                trace.start()
                val task = DownloadTask()
                // The download task runs with the application context rather than the activity,
                // and with a fresh one-count latch.
                task.context = BaseActivityConfig.application
                task.listener = VideoUrlErrorListener(this, trace, messageRef)
                task.latch = CountDownLatch(1)
                task.taskId = -1
                task.request = DisposableManager()
                videoTask = task
                // The callable runs on the io scheduler, and its result is delivered on the main
                // thread to the consumer that wraps VideoLoadCallback.
                Observable.fromCallable(MultiTaskCallable(videoUrl!!, task, 0))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FunctionConsumer(18, VideoLoadCallback(task)))
            } else if (fileUrl != null) {
                val trace = FirebasePerformance.getInstance().newTrace("LoadBitmapURIFromURL")
                trace.start()
                // The image task gets the activity context, a tracing listener that holds this
                // manager and messageRef, and the original item as its extra.
                bitmapTask = ImageSaveTask().apply {
                    this@apply.context = context
                    callback = TraceDownloadListener(this@ShareManager, trace, messageRef)
                    extra = shareItem
                    LogUtils.buildTag(ImageSaveTask::class.java)
                }
                // Passes the URL built from the video's image string, which is non-null in this
                // branch.
                bitmapTask!!.execute(fileUrl)
            } else {
                // Only a Course can reach this branch with a non-null shareUri. Every other type
                // shares text alone.
                if (shareUri != null) {
                    launchShare(context, shareUri, shareMessage, packageName)
                } else {
                    launchShare(context, null, shareMessage, packageName)
                }
            }
        }
    }

    fun createShareIntent(uri: Uri?, message: String?, targetPackage: String?): Intent {
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // launchShare's chooser path passes "", which skips setPackage so that any matching app
        // can handle the intent.
        if (!AppUtils.isBlank(targetPackage)) {
            shareIntent.setPackage(targetPackage)
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        // For these two package strings, compared ignoring case, the URI stream and the read-grant
        // flag are left out, so only text is sent.
        if (!targetPackage.equals("com.instagram.android", ignoreCase = true) && !targetPackage.equals("com.Slack", ignoreCase = true)) {
            if (uri != null) {
                if (videoUrl != null) {
                    shareIntent.type = "video/*"
                } else {
                    shareIntent.type = "image/*"
                }
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            }
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        shareIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return shareIntent
    }

    /**
     * Builds the broadcast that the chooser fires after the user picks a target. It is aimed at
     * ShareChosenIntentReceiver and carries the source, section and medium plus per-type
     * identifiers under a "type" key.
     */
    fun createPendingIntent(activity: Activity): PendingIntent {
        val shareIntent = Intent(activity, ShareChosenIntentReceiver::class.java)
        val sourceScreen = source
        shareIntent.putExtra("source_screen", sourceScreen)
        val sourceSection = section
        shareIntent.putExtra("source_section", sourceSection)
        shareIntent.putExtra("medium", medium)
        Log.d("EventsManager","source22222 $sourceScreen $sourceSection")
        // Answer and String are handled here even though init builds no message or event for them.
        // A type with no branch gets only the three common extras.
        when (shareItem) {
            is VideoContentUnit -> {
                val video = shareItem
                shareIntent.putExtra("id", video.id)
                shareIntent.putExtra("slug", video.slug)
                shareIntent.putExtra("title", video.title)
                shareIntent.putExtra("type", "video")
            }
            is User -> {
                val user = shareItem
                shareIntent.putExtra("id", user.id)
                shareIntent.putExtra("type", "user")
            }
            is Category -> {
                val category = shareItem
                shareIntent.putExtra("id", category.id)
                shareIntent.putExtra("slug", category.slug)
                shareIntent.putExtra("title", category.title)
                shareIntent.putExtra("type", "category")
            }
            is Series -> {
                val series = shareItem
                shareIntent.putExtra("id", series.id)
                shareIntent.putExtra("slug", series.slug)
                shareIntent.putExtra("title", series.title)
                shareIntent.putExtra("type", "series")
            }
            is CommunityPost -> {
                val post = shareItem
                shareIntent.putExtra("id", post.id)
                shareIntent.putExtra("type", "post")
            }
            is Answer -> {
                val answer = shareItem
                shareIntent.putExtra("id", answer.id)
                shareIntent.putExtra("type", "answer")
            }
            is ReferAndEarnApiResponse -> {
                val refernearn = shareItem
                shareIntent.putExtra("referrer", refernearn.profileCouponLink)
                shareIntent.putExtra("type", "refernearn")
            }
            is Course -> {
                val course = shareItem
                shareIntent.putExtra("id", course.id)
                shareIntent.putExtra("slug", course.slug)
                shareIntent.putExtra("title", course.title)
                shareIntent.putExtra("type", "course")
            }
            is String -> {
                // Only the exact "invite_referrals" string adds the app-share extras.
                if (shareItem == "invite_referrals") {
                    shareIntent.putExtra("app_share", "--")
                    shareIntent.putExtra("type", "app_share")
                }
            }
        }
        // The fixed request code 100 with FLAG_UPDATE_CURRENT means each call replaces the extras
        // of any earlier pending broadcast. FLAG_IMMUTABLE is required for pending intents on
        // Android 12 and later.
        return PendingIntent.getBroadcast(activity, 100, shareIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    /**
     * onStart fires even when context is null and nothing else happens.
     */
    fun launchShare(context: Context?, uri: Uri?, message: String, targetPackage: String?) {
        callback?.onStart()
        if (context == null) {
            return
        }
        Log.d("EventsManager","source $source")
        // Each of the four named packages is compared ignoring case. Each must be installed before
        // its intent is sent directly, and a failed start shows the same toast as a missing app.
        if (targetPackage.equals("com.whatsapp", ignoreCase = true)) {
            if (AppUtils.isPackageInstalled(context, "com.whatsapp")) {
                val sendIntent = createShareIntent(uri, message, "com.whatsapp")
                try {
                    context.startActivity(sendIntent)
                } catch (e: Exception) {
                    Toast.makeText(context, R.string.whatsapp_not_installed, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, R.string.whatsapp_not_installed, Toast.LENGTH_SHORT).show()
            }
        } else if (targetPackage.equals("com.instagram.android", ignoreCase = true)) {
            if (AppUtils.isPackageInstalled(context, "com.instagram.android")) {
                val sendIntent = createShareIntent(uri, message, "com.instagram.android")
                try {
                    context.startActivity(sendIntent)
                } catch (e: Exception) {
                    Toast.makeText(context, R.string.instagram_not_installed, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, R.string.instagram_not_installed, Toast.LENGTH_SHORT).show()
            }
        } else if (targetPackage.equals("com.facebook.katana", ignoreCase = true)) {
            if (AppUtils.isPackageInstalled(context, "com.facebook.katana")) {
                val sendIntent = createShareIntent(uri, message, "com.facebook.katana")
                try {
                    context.startActivity(sendIntent)
                } catch (e: Exception) {
                    Toast.makeText(context, R.string.facebook_not_installed, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, R.string.facebook_not_installed, Toast.LENGTH_SHORT).show()
            }
        } else if (targetPackage.equals("com.google.android.apps.messaging", ignoreCase = true)) {
            if (AppUtils.isPackageInstalled(context, "com.google.android.apps.messaging")) {
                val sendIntent = createShareIntent(uri, message, "com.google.android.apps.messaging")
                try {
                    context.startActivity(sendIntent)
                } catch (e: Exception) {
                    Toast.makeText(context, R.string.messenger_not_installed, Toast.LENGTH_SHORT).show()
                }
            } else {
                Toast.makeText(context, R.string.messenger_not_installed, Toast.LENGTH_SHORT).show()
            }
        } else {
            Log.d("EventsManager","source1111 $source")
            // Any other target, including null, gets an unpinned intent shown inside a chooser.
            val sendIntent = createShareIntent(uri, message, "")
            // The chooser title depends on the item type, and the receiver's IntentSender reports
            // the choice. The cast needs the context to be an Activity, which the constructor's
            // parameter type provides. A String item matches no branch here and opens nothing.
            if (shareItem is VideoContentUnit) {
                context.startActivity(
                    Intent.createChooser(
                        sendIntent,
                        context.resources.getString(R.string.share_video),
                        createPendingIntent(context as Activity).intentSender
                    )
                )
            } else if (shareItem is User) {
                context.startActivity(
                    Intent.createChooser(
                        sendIntent,
                        context.resources.getString(R.string.share_user),
                        createPendingIntent(context as Activity).intentSender
                    )
                )
            } else if (shareItem is Category) {
                context.startActivity(
                    Intent.createChooser(
                        sendIntent,
                        context.resources.getString(R.string.share_category),
                        createPendingIntent(context as Activity).intentSender
                    )
                )
            } else if (shareItem is CommunityPost) {
                context.startActivity(
                    Intent.createChooser(
                        sendIntent,
                        context.resources.getString(R.string.share_post),
                        createPendingIntent(context as Activity).intentSender
                    )
                )
            } else if (shareItem is Series) {
                context.startActivity(
                    Intent.createChooser(
                        sendIntent,
                        context.resources.getString(R.string.share_series),
                        createPendingIntent(context as Activity).intentSender
                    )
                )
            } else if (shareItem is Answer) {
                context.startActivity(
                    Intent.createChooser(
                        sendIntent,
                        context.resources.getString(R.string.share_answer),
                        createPendingIntent(context as Activity).intentSender
                    )
                )
            } else if (shareItem is ReferAndEarnApiResponse) {
                context.startActivity(
                    Intent.createChooser(
                        sendIntent,
                        context.resources.getString(R.string.share_refer_and_earn),
                        createPendingIntent(context as Activity).intentSender
                    )
                )
            } else if (shareItem is Course) {
                context.startActivity(
                    Intent.createChooser(
                        sendIntent,
                        context.resources.getString(R.string.share_refer_and_earn),
                        createPendingIntent(context as Activity).intentSender
                    )
                )
            }
        }
        // Logged once per launchShare call that passes the null check, whether the app opened, a
        // toast was shown or no chooser matched.
        analyticsEvent?.log()
    }

    /**
     * onFinish is called from init and onStart from launchShare. onProgress has no caller in this
     * class.
     */
    interface ShareCallback {
        fun onStart()
        fun onProgress(progress: Int)
        fun onFinish()
    }
}
