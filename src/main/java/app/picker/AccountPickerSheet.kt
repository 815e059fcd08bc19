/*
 * Shows a bottom sheet of sign-in identities that the user cannot cancel, and reports the tapped
 * identity back through callbacks. DialogLauncher.show stores the list in the companion's shared
 * items, attaches the callbacks to a new sheet and shows it. onViewCreated then builds an
 * ItemAdapter from items and hands clicks to ItemClickListener, which reads the same items. Every
 * sheet reads whichever list was last passed to show.
 */
package app.picker

import com.elsator.android.R
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.auth.LongclawSdk
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import onetap.OneTapIdentity

class AccountPickerSheet : BottomSheetDialogFragment() {
    var onItemSelected: ((OneTapIdentity) -> Unit)? = null
    lateinit var listView: ListView
    var onDismiss: (() -> Unit)? = null

    /**
     * Shared by all instances, so show must set it before the sheet's view is created.
     */
    companion object {
        var items: MutableList<OneTapIdentity>? = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Turns off back-press and outside-tap dismissal, so the sheet closes only through the
        // list's click handling.
        setCancelable(false)
        return inflater.inflate(R.layout.layout_account, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById(R.id.list)
        view.findViewById<TextView>(R.id.tvTitle).text =
            "Sign in to ${LongclawSdk.merchantConfig?.uiConfig?.general?.brandName}"
        val adapter = ItemAdapter(requireContext(), items ?: listOf())
        listView.adapter = adapter
        listView.onItemClickListener = ItemClickListener(this)
    }

    object DialogLauncher {
        fun show(
            context: Activity,
            onItemSelected: (OneTapIdentity) -> Unit,
            list: ArrayList<OneTapIdentity>,
            onDismiss: () -> Unit
        ) {
            items = list.toMutableList()
            // If the host is not a FragmentActivity, nothing is shown and neither callback runs,
            // though items has already been replaced.
            if (context is FragmentActivity) {
                val dialog = AccountPickerSheet().apply {
                    this.onItemSelected = onItemSelected
                    this.onDismiss = onDismiss
                }
                dialog.show(context.supportFragmentManager, AccountPickerSheet::class.java.simpleName)
            }
        }

    }
}
