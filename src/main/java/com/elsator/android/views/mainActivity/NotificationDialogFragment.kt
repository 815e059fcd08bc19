/*
 * Shows a NotificationCentre in a sheet dialog. The factory stores the notification in the
 * arguments, onCreateView binds the layout, and onActivityCreated reads the notification back,
 * fills the image, title, text and button, and logs a viewed event. A uri path containing
 * "restart" makes the dialog non-cancelable and hides the close icon. If the path also contains
 * "premium", the user is marked premium. Both tearing down the view and dismissing clear the saved
 * silent notification in AppPrefs.
 */
package com.elsator.android.views.mainActivity

import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.NotificationCentre
import app.billing.SheetFragment
import databinding.BlockUserObserver
import app.main.listeners.BottomSheetShowListener
import app.main.listeners.NotificationDialogClickListener
import app.prefs.AppPrefs
import app.tracking.AnalyticsLogger
import app.tracking.ImageLoader

class NotificationDialogFragment : SheetFragment() {

    /**
     * Stays null until onActivityCreated reads it from the arguments; while it is null the image,
     * text and button label keep whatever the layout holds.
     */
    var notification: NotificationCentre? = null
    /**
     * Starts true and is turned off only by a restart uri; its final value is applied to
     * isCancelable at the end of onActivityCreated.
     */
    private var cancelable = true

    /**
     * Assigned only in onCreateView, so onActivityCreated depends on a view having been created
     * without the missing-view exception.
     */
    private lateinit var binding: BlockUserObserver

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Bind the layout's views; a missing one fails with the name of its id
        val view = inflater.inflate(R.layout.notification_dialog, container, false)
        // missingId is moved forward before each lookup so that, when a lookup fails, it names the
        // view that was not found.
        var missingId = R.id.action_button
        val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.action_button)
        if (actionButton != null) {
            missingId = R.id.image_card
            val imageCard = ViewBindings.findChildViewById<MaterialCardView>(view, R.id.image_card)
            if (imageCard != null) {
                missingId = R.id.close_icon
                val closeIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.close_icon)
                if (closeIcon != null) {
                    missingId = R.id.iv_img
                    val ivImg = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_img)
                    if (ivImg != null) {
                        missingId = R.id.description_view
                        val descriptionView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.description_view)
                        if (descriptionView != null) {
                            missingId = R.id.title_view
                            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title_view)
                            if (titleView != null) {
                                // Reached only when all six views were found, so every binding
                                // field is non-null.
                                binding = BlockUserObserver(
                                    view as ConstraintLayout,
                                    actionButton,
                                    imageCard,
                                    closeIcon,
                                    ivImg,
                                    descriptionView,
                                    titleView
                                )

                                dialog?.setOnShowListener(BottomSheetShowListener(0))

                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        // For example, if image_card is absent, missingId still holds R.id.image_card here and the
        // exception names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The key check keeps an earlier value of notification when the arguments lack it.
        arguments?.apply {
            if (containsKey("notification"))
                notification = arguments?.getParcelable("notification")
        }

        // The close icon and the action button both use NotificationDialogClickListener and differ
        // only in the second argument: DEFAULT_VALUE (0) here and 1 for the button.
        binding.closeIcon.setOnClickListener(
            NotificationDialogClickListener(this, DEFAULT_VALUE)
        )

        notification?.also {
            // Without an image the card is set to GONE, so it takes no space in the layout.
            if (it.image != null) {
                ImageLoader.loadWithDrawable(binding.ivImg, it.image)
                binding.imageCard.visibility = View.VISIBLE
            } else {
                binding.imageCard.visibility = View.GONE
            }

            // Logged on every pass through onActivityCreated that has a notification; the uri is
            // added to the event even when it is null.
            val event = AnalyticsLogger.newEvent("silent_notification")
            event.putParam("status", "dialog_viewed")
            event.putParam("uri", it.uri)
            event.log()

            binding.titleView.text = it.title
            binding.descriptionView.text = it.description

            // When cta is null, the button shows the literal "Done".
            if (it.cta != null) {
                binding.actionButton.text = it.cta
            } else {
                binding.actionButton.text = "Done"
            }

            // Only path segments are checked. For a uri with the path /restart/premium, both
            // checks match, but "restart" in the host or query does not count.
            it.uri?.also { url ->
                val pathSegments = Uri.parse(url).pathSegments

                if (!pathSegments.isNullOrEmpty()) {
                    if (pathSegments.size > 0) {
                        if (pathSegments.contains("restart")) {

                            if (pathSegments.contains("premium")) {
                                // The changed user is written back with AppPrefs.saveUser, so the
                                // premium flag lasts beyond this dialog.
                                user?.isPremium = true
                                AppPrefs.saveUser(user!!)
                            }

                            cancelable = false
                        }
                    }
                }
            }

            // With the close icon hidden, the action button is the only control left on the sheet.
            if (!cancelable) {
                binding.closeIcon.visibility = View.GONE
            }
        }

        binding.actionButton.setOnClickListener(NotificationDialogClickListener(this, 1))
        // Applied after the uri check, so a restart notification cannot be dismissed by the back
        // button or by touching outside the sheet.
        isCancelable = cancelable
    }

    /**
     * Clearing here and again in onDismiss makes sure the saved notification is cleared whichever
     * way the dialog goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        AppPrefs.saveSilentNotification(null)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AppPrefs.saveSilentNotification(null)
    }

    /**
     * Bundles the notification under the "notification" key, which is the key that
     * onActivityCreated checks and reads.
     */
    object NotificationDialogFactory {
        fun newInstance(notification: NotificationCentre): NotificationDialogFragment {
            val args = Bundle()
            val dialogFragment = NotificationDialogFragment()
            args.putParcelable("notification", notification)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    companion object {
        /**
         * The argument given to the close icon's click listener.
         */
        const val DEFAULT_VALUE = 0
    }
}
