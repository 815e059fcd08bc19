/*
 * Shows the settings screen: it binds its views by hand, fills a list of setting rows whose
 * presence depends on remote config and sign-in state, and wires a toolbar back button. A view
 * model created with this fragment relays request results back through showError and
 * onLanguageChanged, which act only while the fragment is still attached to a live activity. The
 * feedback path builds a device report and sends it over the channel named by a remote-config URI.
 * A companion helper opens the app's store listing, preferring the Play Store app. onCreateView
 * must assign binding before onViewCreated and the callbacks read it.
 */
package app.settings

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.billing.ContainerViewModelFactory
import app.billing.ContentFragment
import app.databinding.SettingsBinding
import app.eventbus.EventBus
import app.eventbus.EventWithArgs
import app.listeners.ViewClickListener
import app.model.EventType2
import app.model.Language2
import app.prefs.SharedPrefsHelper
import app.tracking.AnalyticsLogger
import app.tracking.FcmManager
import app.tracking.RemoteConfigManager
import app.util.AppUtils
import app.widget.DividerDecoration
import com.elsator.android.R
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.settingsfragment.SettingItem

class SettingsFragment : ContentFragment(), SettingsRequest.RequestListener {

    lateinit var adapter: SettingsAdapter
    /**
     * Written to preferences as its code by onLanguageChanged; it starts as Hindi.
     */
    var language = Language2.HINDI
    lateinit var viewModel: SettingsViewModel
    /**
     * Assigned only when all three required views are found in onCreateView, so any code reading
     * it before that throws for an uninitialized lateinit property.
     */
    lateinit var binding: SettingsBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.settings, container, false)
        // Bind the required views; the first one missing is reported by its resource name
        var missingId = R.id.progress_bar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progress_bar)
        if (progressBar != null) {
            // missingId is advanced before each lookup, so if the progress bar exists but the
            // recycler view does not, the exception names recycler_view_3.
            missingId = R.id.recycler_view_3
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view_3)
            if (recyclerView != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(root, R.id.toolbar)
                if (toolbar != null) {
                    binding = SettingsBinding(root as ConstraintLayout, progressBar, recyclerView, toolbar)
                    return binding.root
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName yields the full
        // package:type/name form of the missing id.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each row pairs a localized label with a fixed key string, for example share_feedback for
        // the feedback row.
        val list = ArrayList<Any>()
        list.add(SettingItem(resources.getString(R.string.label_send_feedback), "share_feedback"))
        // The rating and logout rows are conditional, so the list holds between six and eight
        // rows.
        if (RemoteConfigManager.getBoolean("show_rating_option_in_settings")) {
            list.add(SettingItem(resources.getString(R.string.rate_us), "rate"))
        }
        list.add(SettingItem(resources.getString(R.string.terms_and_cond), "terms_and_conditions"))
        list.add(SettingItem(resources.getString(R.string.privacy_policy), "privacy_policy"))
        list.add(SettingItem(resources.getString(R.string.share_elsator_label), "share_elsator"))

        list.add(SettingItem(resources.getString(R.string.refund_policy_label), "refund_policy"))
        list.add(SettingItem(resources.getString(R.string.subscription_details), "subscription_details"))

        if (FcmManager.isSignedInUser()) {
            list.add(SettingItem(resources.getString(R.string.logout), "logout"))
        }

        val activity = requireActivity()
        val manager = LinearLayoutManager(activity)
        binding.recyclerView?.layoutManager = manager
        adapter = SettingsAdapter(activity, list, LanguageSelectionHandler(this))
        binding.recyclerView?.setHasFixedSize(true)
        binding.recyclerView?.addItemDecoration(DividerDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.sh_divider_1)))
        binding.recyclerView?.adapter = adapter
        binding.recyclerView?.adapter?.notifyDataSetChanged()

        // Scoping to this fragment keeps one view model across configuration changes; the factory
        // hands it this fragment, which it casts to the request listener.
        viewModel = ViewModelProvider(this, ContainerViewModelFactory(this)).get(SettingsViewModel::class.java)

        binding.toolbar.title = getString(R.string.settings)
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbar.setNavigationOnClickListener(ViewClickListener(this, 28));

        AnalyticsLogger.newEvent("settings_screen_viewed").send()
    }

    /**
     * Delegates to the base class's back-stack pop.
     */
    fun closeSettingsScreen() = popBackStackSafely()

    override fun showError(code: Int, message: String) {
        // Drops callbacks that arrive after the fragment is detached or its activity is finishing,
        // where requireActivity or the toast could throw.
        if (activity != null && requireActivity().isFinishing.not() && isAdded) {
            binding.progressBar?.visibility = View.GONE
            showToast(message = message)
        }
    }

    override fun onLanguageChanged() {
        if (activity != null && requireActivity().isFinishing.not() && isAdded) {
            // The preference is saved before the event is posted, so it is already written when
            // any listener of the restart event reads it.
            SharedPrefsHelper.putString("app_langauge", language.code)
            EventBus.post(EventWithArgs(EventType2.RESTART_APP))
        }
    }

    /**
     * Takes the channel and target from the second and third segments of the remote-config URI,
     * builds a device report, and dispatches it; a URI whose path lacks a feedback segment does
     * nothing.
     */
    fun sendFeedback(type: String) {
        var emailSubject = "Feedback - Learnly"

        val uri = Uri.parse(RemoteConfigManager.getString("feedback_uri"))
        val emailId = RemoteConfigManager.getString("feedback_email_id")
        val path: List<String?> = uri.pathSegments ?: return

        // The report lists app version, OS release, SDK level, and device maker and model, with
        // the user id appended only when one is known.
        var text = "Feedback - \n \nApp Version - 1.12.75\nVersion Code - 240011275\nDevice OS - ${Build.VERSION.RELEASE}\nSDK version - ${Build.VERSION.SDK_INT}\nDevice - ${Build.MANUFACTURER} ${Build.MODEL}"
        if (user?.id != null) {
            text += "\nUser Id - ${user?.id}"
        }
        text += "\n \n"

        if (path.isNotEmpty() && path.contains("feedback")) {
            // Segments are lowercased, so a path /feedback/SMS/123 selects the sms branch with the
            // value 123.
            val channel = path[1].toString().lowercase()
            val value = path[2].toString().lowercase()

            when (channel) {
                "whatsapp" -> {
                    if (AppUtils.isNotBlank(value)) {
                        // The value may hold several comma-separated numbers; empty entries are
                        // dropped and one is picked at random, e.g. "111,,222" gives [111, 222]
                        // and either may be used.
                        val feedbackNumbers = value.trim().split(',').asSequence().filter { it.isNotEmpty() }.toList()
                        val number = feedbackNumbers[feedbackNumbers.indices.random()]

                        // When that messaging app is not installed, the report goes by email to
                        // the configured feedback address instead.
                        if (AppUtils.isPackageInstalled(requireContext(), "com.whatsapp")) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("http://api.whatsapp.com/send?phone=$number&text=${Uri.encode(text)}")
                            startActivity(intent)
                        } else {
                            val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                                data = Uri.parse("mailto:")
                                putExtra(Intent.EXTRA_EMAIL, arrayOf(emailId))
                                putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                                putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                                putExtra(Intent.EXTRA_TEXT, text)
                            }
                            // The cast requires the host to be MainActivity; if no app handles
                            // mailto, nothing is sent and no message is shown.
                            if (emailIntent.resolveActivity((context as MainActivity).packageManager) != null) {
                                startActivity(emailIntent)
                            }
                        }
                    }
                }

                "email" -> {
                    // Here the URI's own value is the recipient, unlike the fallback above, which
                    // uses the configured email id.
                    val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
                        data = Uri.parse("mailto:")
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(value))
                        putExtra(Intent.EXTRA_SUBJECT, emailSubject)
                        putExtra(Intent.EXTRA_TEXT, "Feedback - \n")
                        putExtra(Intent.EXTRA_TEXT, text)
                    }
                    if (emailIntent.resolveActivity((context as MainActivity).packageManager) != null) {
                        startActivity(emailIntent)
                    }
                }

                "phone" -> {
                    // ACTION_DIAL opens the dialer prefilled with the value without placing the
                    // call; a missing dialer or a refused start is reported as a toast.
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$value"))
                    try {
                        startActivity(intent)
                    } catch (e: SecurityException) {
                        showToast(message = e.message ?: "Intent not available")
                    } catch (e: ActivityNotFoundException) {
                        showToast(message = e.message ?: "Intent not available")
                    }
                }

                "sms" -> {
                    // smsto addresses a messaging app to the value, and the report is offered as
                    // the draft text through the sms_body extra.
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$value"))
                    intent.putExtra("sms_body", text)
                    try {
                        startActivity(intent)
                    } catch (e: SecurityException) {
                        showToast(message = e.message ?: "Intent not available")
                    } catch (e: ActivityNotFoundException) {
                        showToast(message = e.message ?: "Intent not available")
                    }
                }

                else -> {}
            }
        }
    }

    companion object {

        @JvmStatic
        fun openPlayStore(fragment: SettingsFragment) {
            val uri = Uri.parse("market://details?id=${fragment.context?.packageName}")
            val urlToOpen = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the launched store screen off the back stack once the user leaves
            // it.
            urlToOpen.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)

            try {
                val packageManager: PackageManager = fragment.requireContext().packageManager
                val list: List<ResolveInfo> = packageManager.queryIntentActivities(urlToOpen, 0)

                for (ri: ResolveInfo in list) {
                    // The first handler from the Play Store package wins, and the loop stops
                    // there.
                    if (ri.activityInfo?.applicationInfo?.packageName == "com.android.vending") {
                        val activityInfo = ri.activityInfo!!
                        val playStore = ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name)
                        // These flags launch the store in its own task, reset or cleared to the
                        // top, rather than stacked inside this app's task.
                        urlToOpen.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED).addFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        urlToOpen.component = playStore
                        break
                    }
                }

                fragment.startActivity(urlToOpen)
            } catch (n: ActivityNotFoundException) {
                // With no handler for market URIs at all, the same listing opens as a web URL
                // instead.
                fragment.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + fragment.context?.packageName)))
            }
        }

    }
}
