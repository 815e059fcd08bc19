/*
 * Sends the text from an input form as feedback through the RenewalActionHandler behind the
 * PremiumPlanAdapter's listener.
 */
package app.listeners

import android.view.View
import app.databinding.InputFormBinding
import app.renewal.RenewalActionHandler
import app.util.AppUtils
import com.elsator.android.views.commonAdapter.PremiumPlanAdapter

class SendMessageClickListener(
    binding: InputFormBinding,
    adapter: PremiumPlanAdapter,
    private val clickType: Int
) : View.OnClickListener {
    val binding = binding
    val adapter = adapter
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // Type 0 sends only non-blank text, with false as the second argument; otherwise
                // it shows a toast asking for a message.
                val text = binding.inputField.text?.toString()
                (adapter.listener as RenewalActionHandler).run {
                    if (AppUtils.isNotBlank(text)) {
                        owner.sendFeedback(text!!, false)
                    } else {
                        owner.showToast(0, "Please enter message")
                    }
                }
            }

            else -> {
                // Any other type sends even blank or missing text, as an empty string, with true
                // as the second argument.
                val text = binding.inputField.text?.toString()
                (adapter.listener as RenewalActionHandler).run {
                    owner.sendFeedback(text ?: "", true)
                }
            }
        }
    }
}
