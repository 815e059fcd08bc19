package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DualRecyclerBinding
import app.json.adapters.RazorPayNetBankingBank
import app.listeners.NetBankingAdapter
import app.payments.listeners.BanksDialogListener
import app.tracking.PaymentRequestBuilder
import com.razorpay.Razorpay

class BankSelectionDialogFragment() : DialogFragment() {

    /**
     * Set by the constructor the net-banking button calls. The fragment manager recreates the dialog
     * with the activity through the no-argument one, and the checkout they belong to is gone then.
     */
    private lateinit var razorpay: Razorpay
    private var banks = ArrayList<RazorPayNetBankingBank>()
    private lateinit var itemClick: BanksDialogListener

    constructor(razorpay: Razorpay, banks: ArrayList<RazorPayNetBankingBank>, itemClick: BanksDialogListener) : this() {
        this.razorpay = razorpay
        this.banks = banks
        this.itemClick = itemClick
    }

    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: DualRecyclerBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DualRecyclerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated with the activity: no checkout to pick a bank for, so the dialog closes.
        if (!::razorpay.isInitialized) {
            dismiss()
            return
        }
        binding.secondRecyclerView?.layoutManager = LinearLayoutManager(requireActivity())

        // Tapping a bank builds a net-banking request from its key, starts checkout on the
        // listener's activity, then closes this dialog.
        val adapter =
            NetBankingAdapter(requireActivity(), razorpay, ArrayList<RazorPayNetBankingBank?>(banks), 1) { bank ->
                val request = PaymentRequestBuilder.setBank((bank ?: return@NetBankingAdapter null).key)
                itemClick.activity.startCheckout(request)
                dismiss()
            }
        binding.secondRecyclerView?.adapter = adapter

    }

    interface OnBankClickListener {

    }
}
