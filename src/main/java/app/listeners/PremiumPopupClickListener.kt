/*
 * Reacts to a click on a premium-plan row, choosing the action from an actionType fixed at
 * construction. Every branch casts the adapter's listener to RenewalActionHandler, so a listener
 * of any other type throws ClassCastException on click. Branches 2 to 4 build a bottom sheet from
 * the handler's owner. They take its plansResponse for text, images and lists, and its
 * selectedPlan for the price. They then wire the join button to BuyButtonListener and the close
 * icon to DismissClickListener. The other branches call back into the handler or its owner and do
 * not inflate a layout.
 */
package app.listeners

import android.view.View
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CardListBinding
import app.databinding.HeaderItemBinding
import app.databinding.ProfileCardBinding2
import app.renewal.BuyButtonListener
import app.renewal.RenewalActionHandler
import app.main.listeners.DismissClickListener
import app.tracking.ImageLoader
import home.tabs.DismissListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.views.commonAdapter.PremiumPlanAdapter
import com.elsator.android.views.commonAdapter.SeriesImageListAdapter

// Looks up a required child view and fails with its resource name when it is missing.
private fun <T : View> View.requireChildView(id: Int): T =
    ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

/**
 * One instance is bound to a single action, so each view needs its own listener with the matching
 * actionType.
 */
class PremiumPopupClickListener(
    val adapter: PremiumPlanAdapter,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {

            // Values 0 and 1 take the same path.
            0 -> {
                (adapter.listener as RenewalActionHandler).onCouponRemoved()
            }

            1 -> {
                (adapter.listener as RenewalActionHandler).onCouponRemoved()

            }


            2 -> {
                // The cast handler exposes the fragment that owns the plans; popup content and
                // Android context both come from it.
                val h = adapter.listener as RenewalActionHandler
                val f = h.owner
                // Returns without a popup when the fragment has no activity, the activity is
                // finishing or the fragment is not added. requireContext and layoutInflater below
                // need an attached fragment, and a dialog shown on a finishing activity fails.
                val context = f.activity ?: return
                if (context.isFinishing) return
                if(!f.isAdded) return

                val dialog = BottomSheetDialog(f.requireContext(), R.style.SizedBottomSheet)
                // The layout is inflated with no parent and no attachment; the dialog gets it
                // later through setContentView.
                val root = f.layoutInflater.inflate(2131558522, null, false)
                // Each lookup throws NullPointerException naming the missing resource. A layout
                // that lacks any listed view therefore fails here, before any text is set or the
                // dialog is shown.
                val btnJoin = root.requireChildView<MaterialCardView>(2131362065)
                // The result is discarded, but the call still checks that this view exists.
                root.requireChildView<ConstraintLayout>(R.id.plan_popup_content)
                val ivCategory = root.requireChildView<AppCompatImageView>(R.id.iv_category)
                val ivClose = root.requireChildView<AppCompatImageView>(R.id.close_icon)
                val divider = root.requireChildView<View>(R.id.separator)
                root.requireChildView<ConstraintLayout>(R.id.plan_popup_layout)
                val tvOffer = root.requireChildView<AppCompatTextView>(R.id.plan_popup_subtitle)
                val tvPrice = root.requireChildView<AppCompatTextView>(2131363822)
                root.requireChildView<AppCompatTextView>(2131363823)
                val tvDescription = root.requireChildView<AppCompatTextView>(R.id.description_view)
                val tvTitle = root.requireChildView<AppCompatTextView>(R.id.title_view)
                // Throws ClassCastException if the inflated layout's root is not a
                // ConstraintLayout.
                val layout = root as ConstraintLayout
                ProfileCardBinding2(layout, btnJoin, ivCategory, ivClose, divider, tvOffer, tvPrice, tvDescription, tvTitle)
                // Safe calls mean a missing plansResponse or categoriesPopup leaves these views
                // with null text, which shows as empty, rather than throwing.
                tvTitle.text = f.plansResponse?.categoriesPopup?.title
                tvDescription.text = f.plansResponse?.categoriesPopup?.subTitle
                tvOffer.text = f.plansResponse?.categoriesPopup?.bottomText
                ImageLoader.loadWithDrawable(ivCategory, f.plansResponse?.categoriesPopup?.image)
                // The price_tag string is formatted with the discounted price as a string; the
                // argument is null when there is no selected plan or price.
                tvPrice.text=f.getString(R.string.price_tag,f.selectedPlan?.discountedPrice?.toString())


                // The code passed to BuyButtonListener differs per popup: 0 here, 1 for the
                // duration popup and 3 for the unlimited-content popup.
                btnJoin.setOnClickListener(
                    BuyButtonListener(f, dialog, 0)
                )


                // The close codes also differ per popup: 1 here, 2 and 4 in the other two.
                ivClose.setOnClickListener(DismissClickListener(dialog, 1))
                    // Only this popup forces the expanded state; all three disable dragging, so
                    // the sheet can't be swiped away and closes through the icon or a cancel.
                    dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    dialog.behavior.isDraggable = false
                    dialog.setCancelable(true)
                    dialog.setContentView(layout)
                    dialog.show()
                    // The window is configured after show(), once the dialog has been shown; the
                    // keyboard is kept hidden while the sheet is open.
                    dialog.window?.setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                    )

                    // All three popups register the same dismiss code, 4, whichever popup closes.
                    dialog.setOnDismissListener(DismissListener(4))


            }


            3 -> {
                val h = adapter.listener as RenewalActionHandler
                val f = h.owner
                val context = f.activity ?: return
                if (context.isFinishing) return
                if(!f.isAdded) return

                val dialog = BottomSheetDialog(f.requireContext(), R.style.SizedBottomSheet)
                // Same guard and lookup order as the category popup, with a different layout and a
                // list of benefit points in place of the image and offer text.
                val root = f.layoutInflater.inflate(2131558521, null, false)
                val btnJoin = root.requireChildView<MaterialCardView>(2131362065)
                root.requireChildView<ConstraintLayout>(R.id.plan_popup_content)
                val ivClose = root.requireChildView<AppCompatImageView>(R.id.close_icon)
                val rcvPoints = root.requireChildView<RecyclerView>(2131363398)
                val divider = root.requireChildView<View>(R.id.separator)
                root.requireChildView<ConstraintLayout>(R.id.plan_popup_layout)
                val tvPrice = root.requireChildView<AppCompatTextView>(2131363822)
                root.requireChildView<AppCompatTextView>(2131363823)
                val tvDescription = root.requireChildView<AppCompatTextView>(R.id.description_view)
                val tvTitle = root.requireChildView<AppCompatTextView>(R.id.title_view)
                val layout = root as ConstraintLayout
                HeaderItemBinding(divider, ivClose, tvPrice, tvDescription, tvTitle, layout, rcvPoints, btnJoin)
                tvTitle.text=f.plansResponse?.planDurationPopup?.title
                tvDescription.text=f.plansResponse?.planDurationPopup?.subTitle
                tvPrice.text=f.getString(R.string.price_tag,f.selectedPlan?.discountedPrice?.toString())
                // Throws NullPointerException when plansResponse, planDurationPopup or its
                // benefits is null. Unlike the title and description, the list has no fallback.
                val adapterPremium = StringListAdapter(
                    f.requireContext(),
                    f.plansResponse?.planDurationPopup?.benefits!!
                )
                // A vertical list; setHasFixedSize(false) lets the RecyclerView resize as rows are
                // bound.
                rcvPoints.layoutManager = LinearLayoutManager(f.requireContext())
                rcvPoints.setHasFixedSize(false)
                rcvPoints.adapter = adapterPremium

                ivClose.setOnClickListener(DismissClickListener(dialog, 2))
                btnJoin.setOnClickListener(BuyButtonListener(f, dialog, 1))
                dialog.setCancelable(true)
                dialog.behavior.isDraggable = false
                dialog.setContentView(layout)
                dialog.show()
                dialog.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                )
                dialog.setOnDismissListener(DismissListener(4))
            }


            4 -> {
                val h = adapter.listener as RenewalActionHandler
                val f = h.owner

                val context = f.activity ?: return
                if (context.isFinishing) return
                if(!f.isAdded) return

                val dialog = BottomSheetDialog(f.requireContext(), R.style.SizedBottomSheet)
                // This popup combines the vertical benefit list with a horizontal strip of series.
                val root = f.layoutInflater.inflate(2131558525, null, false)
                val btnJoin = root.requireChildView<MaterialCardView>(2131362065)
                root.requireChildView<ConstraintLayout>(R.id.plan_popup_content)
                val ivClose = root.requireChildView<AppCompatImageView>(R.id.close_icon)
                val rcvPoints = root.requireChildView<RecyclerView>(2131363398)
                val storiesList = root.requireChildView<RecyclerView>(R.id.rcv_series)
                val divider = root.requireChildView<View>(R.id.separator)
                root.requireChildView<ConstraintLayout>(R.id.plan_popup_layout)
                val tvPrice = root.requireChildView<AppCompatTextView>(2131363822)
                root.requireChildView<AppCompatTextView>(2131363823)
                val tvDescription = root.requireChildView<AppCompatTextView>(R.id.description_view)
                val tvTitle = root.requireChildView<AppCompatTextView>(R.id.title_view)
                val layout = root as ConstraintLayout
                CardListBinding(layout, btnJoin, ivClose, rcvPoints, storiesList, divider, tvPrice, tvDescription, tvTitle)
                // Fails with NullPointerException on !! if the popup or its seriesList is null.
                // toMutableList copies the list as List<Any> for the adapter.
                val adapterStories = SeriesImageListAdapter(
                    f.requireContext(),
                    f.plansResponse?.unlimitedContentPopup?.seriesList!!.toMutableList<Any>()
                )
                // A horizontal, non-reversed layout shows the series as a sideways strip.
                storiesList.layoutManager = LinearLayoutManager(
                    f.requireContext(),
                    RecyclerView.HORIZONTAL,
                    false
                )
                storiesList.setHasFixedSize(false)
                storiesList.adapter = adapterStories
                // The same !! rule applies to the benefits. A null list throws here, after the
                // series strip is already attached but before the dialog is shown.
                val adapterPremium = StringListAdapter(
                    f.requireContext(),
                    f.plansResponse?.unlimitedContentPopup?.benefits!!
                )
                tvTitle.text=f.plansResponse?.unlimitedContentPopup?.title
                tvDescription.text=f.plansResponse?.unlimitedContentPopup?.subTitle
                tvPrice.text=f.getString(R.string.price_tag, f.selectedPlan?.discountedPrice?.toString())
                rcvPoints.layoutManager = LinearLayoutManager(f.requireContext())
                rcvPoints.setHasFixedSize(false)
                rcvPoints.adapter = adapterPremium

                ivClose.setOnClickListener(DismissClickListener(dialog, 4))
                btnJoin.setOnClickListener(BuyButtonListener(f, dialog, 3))
                dialog.setCancelable(true)
                dialog.behavior.isDraggable = false
                dialog.setContentView(layout)
                dialog.show()
                dialog.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                )
                dialog.setOnDismissListener(DismissListener(4))


            }

            5 -> {
                val h = adapter.listener as RenewalActionHandler
                // When the owner has a plan adapter, only the row at its currentPosition is
                // rebound, with the "highlight_coupon" payload as a partial update. With no
                // adapter nothing happens.
                h.owner.adapter?.let { planAdapter ->
                    planAdapter.notifyItemChanged(planAdapter.currentPosition, "highlight_coupon")
                }
            }

            else -> {
                // Any other actionType, including negative values, opens the coupon popup.
                val h = adapter.listener as RenewalActionHandler
                h.owner.showCouponPopup()
            }
        }
    }
}
