/*
 * Editor action listener for the coupon dialog; when the keyboard's Done action fires, it reads
 * the typed coupon code and passes it to the adapter's listener.
 */
package app.listeners

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.databinding.DialogInputBinding
import app.renewal.RenewalActionHandler
import com.elsator.android.views.commonAdapter.PremiumPlanAdapter

class SearchEditorActionListener(binding: DialogInputBinding, adapter: PremiumPlanAdapter) :
    TextView.OnEditorActionListener {
    val binding: DialogInputBinding
    val adapter: PremiumPlanAdapter

    init {
        this.binding = binding
        this.adapter = adapter
    }

    public override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The adapter's listener must be a RenewalActionHandler, or the cast below throws
            // ClassCastException.
            val couponCode: String = binding.couponLayout.searchInput.getText().toString()
            (adapter.listener as RenewalActionHandler).onCouponSelected(couponCode)
        }

        // Returning false leaves the action unconsumed, so the TextView still runs its default
        // handling.
        return false // Pass event to next listener if needed
    }
}
