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

class BankSelectionDialogFragment(
    private val razorpay: Razorpay,
    private val banks: ArrayList<RazorPayNetBankingBank>,
    private val itemClick: BanksDialogListener
) : DialogFragment() {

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
