/*
 * Holds process-wide state and helpers for the app's screens: mutable fields that screens write
 * and read (selected series and plan, order and payment ids, upload flags, player position), plus
 * helpers for the soft keyboard, text checks, URL domains, count formatting and device and carrier
 * info. Helpers that take no Context use the application instance, which is read once when the
 * object is first touched. resumePendingUploads links the stored upload records to UploadService.
 * encryptOtpToken joins a remote-config value with a UUID and encrypts the pair into a Base64
 * token. isPackageInstalled, encryptOtpToken and getCarrierName catch exceptions and return false,
 * an empty string or the text gathered so far.
 */
package app.util

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.api.ApiClient
import app.billing.PaymentBaseActivity
import app.model.UploadState
import app.repository.PagingSource
import app.tracking.RemoteConfigManager
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.CreateOrderResponse
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.SeriesApiResponse
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.services.UploadService
import java.io.File
import java.io.IOException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.regex.Pattern
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AppUtils {
    /**
     * Starts false, and setDataInitialized writes it.
     */
    var isInitialized = false

    var isPremium: Boolean = false
    var homeDataItem: HomeDataItem? = null
    var selectedPosition: Int? = null
    var lastQuery: String? = null
    var selectedTitle: String? = null
    var currentSeriesName: String? = null
    var retryCount = 0
    var currentSeries: Series? = null
    var isUploading = false
    var isDownloading = false
    var isSyncing = false
    var isPaused = false
    var lastSyncTime: Long = 0
    val urlPattern: Pattern = Pattern.compile(
        "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)"
                + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*"
                + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)",
        Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
    )
    /**
     * Order, plan, coupon and payment values kept here are shared by whatever code sets them, and
     * nothing in this object clears them.
     */
    var createOrderResponse: CreateOrderResponse? = null
    var selectedSeries: Series? = null
    var selectedPlan: PremiumItemPlan? = null
    var orderId: String? = null
    var paymentId: String? = null
    var couponCode: String? = null
    var selectedCategory: Category? = null
    var seriesResponse: SeriesApiResponse? = null
    var currentView: View? = null
    /**
     * Read once when the object is first touched; context and getApplication both return this same
     * instance.
     */
    val application = ElsatorApplication.getInstance()
    var pendingItems = ArrayList<Any>()
    var defaultName = "Default"
    var historyList = ArrayList<Any>()
    val conversationsKey = "app_conversations"

    /**
     * The context must be an Activity or the cast throws, and with no focused view nothing is
     * hidden.
     */
    fun hideKeyboard(context: Context) {
        val inputMethodManager =
            context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Check if no view has focus:
        val currentFocusedView = (context as Activity).currentFocus
        if (currentFocusedView != null) {
            inputMethodManager.hideSoftInputFromWindow(currentFocusedView.windowToken, 0)
        }
    }

    fun isNotBlank(str: String?): Boolean {
        return !isBlank(str)
    }

    /**
     * Trims characters at or below the space character from the front, then from the back,
     * stopping at the first character above space on each side. For "  a " startIndex stops at 2
     * and endIndex falls to 2, so the kept text "a" is not blank.
     */
    fun isBlank(str: String?): Boolean {
        if (str == null) {
            return true
        }

        var startIndex = 0
        var endIndex = str.length - 1
        var startFound = false

        while (startIndex <= endIndex) {
            val startChar = str[if (!startFound) startIndex else endIndex]

            if (!startFound) {
                if (startChar <= ' ') {
                    startIndex++
                } else {
                    startFound = true
                }
            } else {
                if (startChar <= ' ') {
                    endIndex--
                } else {
                    break
                }
            }
        }

        // For "   " the front scan moves startIndex to 3, past endIndex 2, so the substring is
        // empty and the result is true.
        val trimmed = str.substring(startIndex, endIndex + 1)
        return trimmed.isEmpty() || trimmed.matches(Regex("^\\s*$"))
    }

    /**
     * Needs no Activity, since it takes the window token from the view and the service from the
     * application.
     */
    fun hideKeyboardForView(view: View) {
        val inputMethodManager =
            application.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * A null context makes the cast throw instead of returning quietly.
     */
    fun showKeyboard(context: Context?, view: View) {
        val inputMethodManager =
            context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Shows the keyboard if it is hidden and hides it if it is shown, and a null context throws at
     * the cast.
     */
    fun toggleKeyboard(context: Context?) {
        val inputMethodManager =
            context?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    /**
     * Compares each running service's class name with UploadService. Int.MAX_VALUE puts no
     * practical cap on the list, and a null context throws at the cast.
     */
    fun isUploadServiceRunning(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (UploadService::class.java.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Gives true when any foreground-importance process lists this app's package. A null or empty
     * process list gives false.
     */
    fun isAppInForeground(): Boolean {
        val activityManager =
            application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procInfo = activityManager.runningAppProcesses
        var foreground = false

        if (procInfo != null && procInfo.size > 0) {
            for (process in procInfo) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (activeProcess in process.pkgList) {
                        if (activeProcess == application.packageName) {
                            foreground = true
                        }
                    }
                }
            }
        }

        return foreground
    }

    /**
     * The uri argument goes to getPackageInfo as a package name. Any exception, including the one
     * for an unknown package, counts as not installed.
     */
    fun isPackageInstalled(context: Context, uri: String): Boolean {
        val packageManager = context.packageManager
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
        } catch (e: Exception) {
            return false
        }

        return true
    }

    fun extractDomain(domainOrUrl: String?): String {
        var url = domainOrUrl
        if (url == null) url = ""

        // Most use cases contain scheme, so check for it
        val indexOfSchemeSuffix = url.indexOf("://")

        if (indexOfSchemeSuffix != -1)
            url = url.substring(indexOfSchemeSuffix + 3)

        val indexOfFirstSlash = url.indexOf('/', 0)

        if (indexOfFirstSlash != -1)
            url = url.substring(0, indexOfFirstSlash)

        // Filter out subdomain 'www' to standardize
        return url.replaceFirst("^www.*?\\.".toRegex(), "")
    }

    /**
     * Multiplies by the display density and rounds to the nearest integer: at density 2.625, 10 dp
     * is 26.25 and becomes 26.
     */
    fun dpToPx(dp: Int): Int {
        val density = application.resources.displayMetrics.density
        return Math.round(dp.toFloat() * density)
    }

    /**
     * Returns the shared list itself, so a caller that changes it changes conversationList.
     */
    fun getConversationList(): ArrayList<Any> {
        return conversationList
    }

    @JvmField
    val conversationList = ArrayList<Any>()
    /**
     * Returns, in remote order, each remote item whose slug matches no local item's slug, and
     * remote duplicates stay duplicated. Every remote item is logged as JSON, and each new one is
     * logged a second time.
     */
    fun diffNewItems(
        remoteItems: List<VideoContentUnit>,
        localItems: ArrayList<VideoContentUnit>
    ): ArrayList<VideoContentUnit> {
        val newItems = ArrayList<VideoContentUnit>()
        for (item in remoteItems) {
            Log.d("serverItem", ApiClient.gson.toJson(item))
            val matchingLocalItems = localItems.filter { it.slug == item.slug }
            if (matchingLocalItems.isEmpty()) {
                Log.d("localItem", ApiClient.gson.toJson(item))
                newItems.add(item)
            }
        }
        return newItems
    }

    /**
     * createTempFile inserts random characters before ".jpg", so two calls in the same second
     * still get distinct names. It creates an empty file in the app's external Pictures folder, or
     * in Java's default temporary directory when that folder is null.
     */
    @Throws(IOException::class)
    fun createImageFile(context: PaymentBaseActivity): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "IMG_" + timeStamp + "_"
        val storageDir =
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, ".jpg", storageDir)
    }

    /**
     * Counts under 1000 print as whole numbers. Larger ones drop three digits and keep one
     * decimal: 1234 becomes 1.2, giving "1.2K", and 15600 becomes 15.6, printed as "15K". A result
     * of 1000 or more recurses with the next suffix, so 1,500,000 gives 1500.0 and then "1.5M".
     * iteration indexes a four-entry array and must stay below 4.
     */
    fun formatCount(count: Double, iteration: Int): String {
        if (count < 1000) {
            return count.toInt().toString()
        }

        val suffix = charArrayOf('K', 'M', 'B', 'T')
        // Integer division by 100 cuts digits before the division by 10.0 puts one decimal back,
        // so the decimal is truncated, not rounded: 1299 gives 1.2.
        val titled = count.toLong() / 100 / 10.0
        val isRound = titled * 10 % 10 == 0.0 //true if the decimal part is equal to 0 (then it's trimmed anyway)

        // The condition reduces to isRound or titled above 9.99, so only values under 10 with a
        // nonzero decimal keep it.
        return if (titled < 1000) {
            "" + (if (titled > 99.9 || isRound || !isRound && titled > 9.99)
            //Round or large values are shown without decimals
                (titled.toInt() * 10 / 10)
            else
                titled) + "" + suffix[iteration]
        } else formatCount(titled, iteration + 1)

    }

    /**
     * Runs only while UploadService is not running. It takes the first record in any of the five
     * upload states and starts the service if the record's local file exists.
     */
    fun resumePendingUploads(context: Context, videoRepo: PagingSource) {
        if (!isUploadServiceRunning(context)) {
            val videoList = videoRepo.getDownloadDao().getFirstByStatuses(arrayOf(
                UploadState.UPLOAD_PROGRESS,
                UploadState.UPLOAD_INQUEUE,
                UploadState.UPLOAD_FAILED,
                UploadState.UPLOAD_WAITING_FOR_NETWORK,
                UploadState.UPLOAD_FINISHED_UPDATE_FAILED
            ))
            // A missing record, or one with no local path, ends the search without starting or
            // deleting anything.
            if (videoList != null && videoList.videoLocalUrl != null) {
                if (File(videoList.videoLocalUrl).exists()) {
                    UploadService.UploadStarter.startUpload(context)
                } else {
                    // Deleting before recursing means the next lookup returns a different record.
                    // The recursion therefore ends when a file exists or no record is left, and
                    // each missing file adds one level.
                    videoRepo.getDownloadDao().delete(videoList)
                    resumePendingUploads(context, videoRepo)
                }
            }
        }
    }

    /**
     * Encrypts the remote-config value and a fresh UUID, joined by "|", with AES in CBC mode with
     * PKCS5 padding. The result is the 16-byte IV followed by the ciphertext, Base64 encoded
     * without line breaks. Any exception returns "".
     */
    fun encryptOtpToken(): String {
        try {
            // Fetch secret key from remote config
            val secretKey =
                RemoteConfigManager.getString("otp_encryption_key")

            // Secret key and a random UUID separated by |
            val uuid = UUID.randomUUID().toString()
            val rawData = "$secretKey|$uuid"

            // AES Key + IV
            val key = "AES_KEY_PLACEHOLDER_32_CHARACTER" // 32 chars -> 256-bit
            // AES reads the key size from the byte count, so these UTF-8 bytes must number 16, 24
            // or 32, or init throws and the function returns "".
            val secretKeySpec = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")

            val iv = ByteArray(16) // Random 16-byte IV
            // A new IV for each call means equal input still encrypts differently.
            SecureRandom().nextBytes(iv)
            val ivSpec = IvParameterSpec(iv)

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivSpec)
            // Padding rounds up to the next multiple of 16, adding a whole block when the input is
            // already a multiple. A 60-byte input gives 64 bytes, and 80 bytes with the IV.
            val encrypted = cipher.doFinal(rawData.toByteArray(Charsets.UTF_8))

            // Prepend IV to ciphertext
            val finalData = iv + encrypted

            // Base64 encode
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // java.util.Base64 needs API 26. Older versions use the Android encoder with
                // NO_WRAP, which gives the same unwrapped standard alphabet.
                Base64.getEncoder().encodeToString(finalData)
            } else {
                android.util.Base64.encodeToString(finalData, android.util.Base64.NO_WRAP)
            }
        } catch (e: Exception) {

            return ""
        }
    }

    /**
     * Valid means exactly ten digit characters after trimming, with no plus sign or inner spaces.
     * All zeros are cleared first, so they fail the length check.
     */
    fun isValidPhoneNumber(phoneNo: String): Boolean {
        var phoneNumber = phoneNo.trim()
        if (phoneNumber == "0000000000") {
            phoneNumber = ""
        }

        // Check if it has exactly 10 digits and contains only numbers
        val isExactlyTenDigits = phoneNumber.length == 10
        val containsOnlyDigits = TextUtils.isDigitsOnly(phoneNumber)
        return isExactlyTenDigits && containsOnlyDigits
    }

    fun getCarrierName(context: ElsatorApplication): String {
        val carrierName = StringBuilder()
        try {
            // Without READ_PHONE_STATE the network operator name is used. With it, each active
            // subscription's non-empty carrier name is joined by commas, so two SIMs named A and B
            // give "A,B".
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_PHONE_STATE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                val telephonyManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

                val carrier =
                    if (telephonyManager.networkOperatorName != null) telephonyManager.networkOperatorName else ""

                if (carrier.isNotEmpty()) {
                    carrierName.append(telephonyManager.networkOperatorName)
                }
            } else {
                val subscriptionManager = SubscriptionManager.from(context)
                if (subscriptionManager != null) {
                    val activeSubscriptionInfoList =
                        subscriptionManager.activeSubscriptionInfoList

                    if (activeSubscriptionInfoList != null && !activeSubscriptionInfoList.isEmpty()) {
                        for (i in activeSubscriptionInfoList.indices) {
                            val operator =
                                activeSubscriptionInfoList[i].carrierName.toString()
                            if (operator.isNotEmpty()) {
                                if (carrierName.isEmpty()) {
                                    carrierName.append(operator)
                                } else {
                                    carrierName.append(",$operator")
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // The names appended before the exception are still returned.
            e.printStackTrace()
        }

        return carrierName.toString()
    }

    // Player and history state shared across screens.
    var videoContentUnits = ArrayList<VideoContentUnit>()
    var seriesEntity: Series? = null
    var playbackPosition: Long = 0
    var pendingHistoryList = ArrayList<Any>()

    /**
     * A getter, so each read returns the stored application instance.
     */
    val context: Context get() = application

    @JvmName("applicationInstance")
    fun getApplication(): ElsatorApplication = application

    fun setDataInitialized(initialized: Boolean) {
        isInitialized = initialized
    }

    // Text checks under the names the screens use. Empty means null or "", blank adds white space.
    fun isEmpty(str: String?): Boolean = str.isNullOrEmpty()
    fun isNotEmpty(str: String?): Boolean = !str.isNullOrEmpty()
    fun isNullOrEmpty(str: String?): Boolean = str.isNullOrEmpty()
    fun isNotNullOrEmpty(str: String?): Boolean = !str.isNullOrEmpty()
    fun isNotNullAndNotEmpty(str: String?): Boolean = !str.isNullOrEmpty()
    fun isEmptyText(str: String?): Boolean = str.isNullOrEmpty()
    fun isNotEmptyText(str: String?): Boolean = !str.isNullOrEmpty()
    fun isNullOrBlank(str: String?): Boolean = isBlank(str)
    fun isNotNullOrBlank(str: String?): Boolean = isNotBlank(str)
    fun hasText(str: String?): Boolean = isNotBlank(str)
    /**
     * Also rejects the text "null", which string templates produce from a null value.
     */
    fun isValidString(str: String?): Boolean = isNotBlank(str) && str != "null"

    /** A count with its K/M/B suffix, as formatCount gives it for a whole number. */
    fun formatIntCount(count: Int, iteration: Int): String = formatCount(count.toDouble(), iteration)

    /** The device's Android id. */
    fun getDeviceId(): String =
        android.provider.Settings.Secure.getString(application.contentResolver, android.provider.Settings.Secure.ANDROID_ID) ?: ""
}
