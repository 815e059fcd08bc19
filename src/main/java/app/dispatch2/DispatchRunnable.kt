/*
 * Runs one of four actions, chosen by the numeric type code, on a target object that must be of
 * the class that case casts it to. Code 15 attaches a tooltip to a SeriesActions fragment. Code 19
 * reads cached entries from PaymentBaseActivity prefs, picks the offer whose id equals
 * AppUtils.selectedTitle, builds a chain of parameter objects, and posts the result to the
 * activity's billingFlowLiveData, or shows the empty state when the lookup fails. Code 20 clears a
 * click-blocking flag, and every other code focuses the comment input and opens the keyboard.
 */
package app.dispatch2

import android.text.TextUtils
import android.util.Log
import android.view.View
import app.billing.ContainerFragment
import app.billing.PaymentBaseActivity
import app.comment.CommentDialogFragment
import app.series.SeriesActions
import app.tooltip.BalloonTooltip
import app.util.AppUtils
import com.android.billingclient.api.d
import com.android.billingclient.api.h
import com.google.android.gms.internal.play_billing.zzaa
import com.google.android.gms.internal.play_billing.zzai

/**
 * The target and type must be paired to match, because run casts target to the class the chosen
 * case expects, and a mismatch throws ClassCastException.
 */
class DispatchRunnable(
    val target: Any,
    val type: Int
) : Runnable {
    override fun run() {
        // Any code other than 15, 19 and 20, including negative ones, falls to the else branch,
        // which expects a CommentDialogFragment.
        when (type) {
            15 -> {
                val listener = target as SeriesActions
                // Detached fragments and missing or finishing activities skip the tooltip, since
                // requireContext throws on a fragment that is not attached.
                if (listener.isAdded) {
                    val activity = listener.activity
                    if (activity != null && activity.isFinishing == false) {
                        // An exception from building or attaching the tooltip is swallowed, and
                        // the overlay then stays hidden because the visibility change comes after
                        // the attach.
                        try {
                            val context = listener.requireContext()
                            val builder = BalloonTooltip.Builder(context)
                            BalloonTooltip.Tooltip(
                                context,
                                listener.binding.infoIcon,
                                builder.options
                            ).attach(listener.binding.tooltipContainer)
                            listener.binding.overlayView.setVisibility(View.VISIBLE)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            19 -> {
                val activity = target as PaymentBaseActivity
                Log.d("BillingLifecycle", "------1")
                // AppUtils.selectedTitle is logged here because it is the id the offer scan below
                // matches against.
                StringBuilder().append("server offer id ").append(AppUtils.selectedTitle)
                    .let {
                        Log.d("BillingLifecycle", it.toString())
                    }
                // These nested checks read productDetails.value as a map keyed by
                // AppUtils.lastQuery, looking up the empty string when lastQuery is null; if any
                // step yields null, control drops to the empty-state path at the end of this case.
                if (activity.prefs != null) {
                    if (activity.prefs!!.productDetails != null) {
                        if ((activity.prefs!!.productDetails!!.value as Map<*, *>?) != null) {
                            if (((activity.prefs!!.productDetails!!.value as Map<*, *>)[AppUtils.lastQuery
                                    ?: ""] as h?) != null
                            ) {
                                // The token stays empty unless an offer id matches.
                                var token = ""
                                // The same lookup runs again to get the entry as a local value; if
                                // a step were null here, the return after this block ends run
                                // without showing the empty state.
                                if (activity.prefs != null) {
                                    if (activity.prefs!!.productDetails != null) {
                                        if ((activity.prefs!!.productDetails!!.value as Map<*, *>?) != null) {
                                            val productDetailsn =
                                                (activity.prefs!!.productDetails!!.value as Map<*, *>)[AppUtils.lastQuery
                                                    ?: ""] as h?
                                            if (productDetailsn != null) {
                                                // Field h of the entry is iterated as a list, and
                                                // each item is cast to h.c, which throws
                                                // ClassCastException for any other item type.
                                                val offerList = productDetailsn.h
                                                if ((offerList != null) && !offerList.isEmpty()) {
                                                    val mIterator = offerList.iterator()
                                                    // The scan stops at the first item whose a equals
                                                    // AppUtils.selectedTitle. For items with a values
                                                    // "x" and "y" and selectedTitle "y", token takes the
                                                    // b of the second item. A null selectedTitle matches
                                                    // nothing, because null ids are skipped first.
                                                    while (mIterator.hasNext()) {
                                                        val next = mIterator.next() as h.c
                                                        val offerId = next.a
                                                        if (offerId != null && offerId == AppUtils.selectedTitle) {
                                                            StringBuilder().append("offer id ")
                                                                .append(AppUtils.selectedTitle)
                                                                .let {
                                                                    Log.d(
                                                                        "BillingLifecycle",
                                                                        it.toString()
                                                                    )
                                                                }
                                                            token = next.b
                                                            break
                                                        }
                                                    }
                                                }
                                                // A null offer list is logged as the text "null".
                                                Log.d("BillingLifecycle", offerList.toString())
                                                Log.d(
                                                    "BillingLifecycle",
                                                    "Offer Token $token"
                                                )
                                                val paramsBuilder =
                                                    d.b.a_2()
                                                paramsBuilder.a = productDetailsn
                                                if (productDetailsn.a() != null) {
                                                    // Whatever offer token is stored from a() here is
                                                    // replaced by the scanned token a few lines down.
                                                    val offerToken = productDetailsn.a()!!.a
                                                    if (offerToken != null) {
                                                        paramsBuilder.b = offerToken
                                                    }
                                                }
                                                // No matching offer, or an empty or null offer list,
                                                // leaves token empty. The exception thrown here is
                                                // not caught anywhere in run, so it leaves the
                                                // Runnable.
                                                if (TextUtils.isEmpty(token)) {
                                                    throw IllegalArgumentException("offerToken can not be empty")
                                                }
                                                paramsBuilder.b = token
                                                zzaa.zzc(
                                                    paramsBuilder.a,
                                                    "ProductDetails is required for constructing ProductDetailsParams."
                                                )
                                                // The second zzc call, whose message names the offer
                                                // token, is made only when field h of the entry is
                                                // non-null.
                                                if (paramsBuilder.a.h != null) {
                                                    zzaa.zzc(
                                                        paramsBuilder.b,
                                                        "offerToken is required for constructing ProductDetailsParams for subscriptions."
                                                    )
                                                }
                                                // The list holds exactly one entry, so the later
                                                // type and package comparisons only ever see that
                                                // entry.
                                                val productDetailsParamsList =
                                                    listOf(d.b(paramsBuilder))
                                                val paramsBuilder2 =
                                                    d.a_2()
                                                val pendingPurchasesParamsBuilder =
                                                    d.c.a_2()
                                                // Setting a to true is what lets the later check
                                                // pass when neither old purchase data nor an
                                                // external transaction id is given.
                                                pendingPurchasesParamsBuilder.a = true
                                                paramsBuilder2.e =
                                                    pendingPurchasesParamsBuilder
                                                paramsBuilder2.c =
                                                    ArrayList(productDetailsParamsList)
                                                // A null currentUser or id becomes the
                                                // four-character text "null", since Kotlin's
                                                // toString on a null receiver returns that; the same
                                                // value is stored in both a and b.
                                                paramsBuilder2.a =
                                                    (activity.currentUser?.id).toString()

                                                paramsBuilder2.b =
                                                    (activity.currentUser?.id).toString()

                                                // Once past the empty-token check, token is
                                                // non-empty, so d is true here.
                                                paramsBuilder2.d = token.length > 0

                                                val productDetailsParamsList2 = paramsBuilder2.c
                                                val hasProducts =
                                                    productDetailsParamsList2 != null && !productDetailsParamsList2.isEmpty()
                                                // With the single entry built above, hasProducts is
                                                // true and this throw is not reached.
                                                if (!hasProducts) {
                                                    throw IllegalArgumentException("Details of the products must be provided.")
                                                }
                                                val productDetails = paramsBuilder2.c[0] as d.b
                                                // Entries after the first must share the first
                                                // entry's type d unless their type is
                                                // "play_pass_subs". With one entry, only index 0 is
                                                // visited and nothing is compared.
                                                var i = 0
                                                while (i < paramsBuilder2.c.size) {
                                                    val paramToCheck = paramsBuilder2.c[i] as d.b?
                                                        ?: throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                                                    if (i != 0) {
                                                        val proDeitails: h =
                                                            paramToCheck.a
                                                        if (!(proDeitails.d == productDetails.a.d)
                                                            && !(proDeitails.d == "play_pass_subs")
                                                        ) {
                                                            throw IllegalArgumentException("All products should have same ProductType.")
                                                        }
                                                    }
                                                    i++
                                                }
                                                val firstPackName =
                                                    productDetails.a.b.optString("packageName")
                                                // Each entry must carry the first entry's
                                                // packageName unless either one is typed
                                                // "play_pass_subs". With one entry, the loop
                                                // compares the entry with itself.
                                                for (item in paramsBuilder2.c) {
                                                    val productDetailsParams = item as d.b
                                                    if (!(productDetails.a.d == "play_pass_subs") &&
                                                        !(productDetailsParams.a.d == "play_pass_subs") &&
                                                        !(firstPackName == productDetailsParams.a.b.optString(
                                                            "packageName"
                                                        ))
                                                    ) {
                                                        throw IllegalArgumentException("All products must have the same package name.")
                                                    }
                                                }

                                                val billingFlowParams =
                                                    d()
                                                // Flag a is true only when products exist and the
                                                // first entry's packageName is non-empty.
                                                billingFlowParams.a =
                                                    hasProducts && !((paramsBuilder2.c[0] as d.b).a.b.optString(
                                                        "packageName"
                                                    ).isEmpty())
                                                billingFlowParams.b = paramsBuilder2.a
                                                billingFlowParams.c = paramsBuilder2.b
                                                val pendingPurchasesParams =
                                                    paramsBuilder2.e
                                                // TextUtils.isEmpty(null) returns true, so
                                                // hasOldPurchase and hasExternalTransactionId are
                                                // both false and the either-or check below does not
                                                // throw.
                                                val hasOldPurchase =
                                                    !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
                                                val hasExternalTransactionId = !TextUtils.isEmpty(null)
                                                if (hasOldPurchase && hasExternalTransactionId) {
                                                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                                                }
                                                // This passes because
                                                // pendingPurchasesParamsBuilder.a was set to true
                                                // earlier.
                                                if (!pendingPurchasesParams.a && !hasOldPurchase && !hasExternalTransactionId) {
                                                    throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
                                                }
                                                // The update parameters carry no old token or id,
                                                // and c is 0.
                                                val updateParams = d.c()
                                                updateParams.a = null
                                                updateParams.c = 0
                                                updateParams.b = null
                                                billingFlowParams.d = updateParams
                                                billingFlowParams.f = ArrayList<Any?>()
                                                billingFlowParams.g = paramsBuilder2.d
                                                val finalParamsList = paramsBuilder2.c
                                                billingFlowParams.e =
                                                    if (finalParamsList != null) zzai.zzj(finalParamsList)
                                                    else zzai.zzk()
                                                // Start the payment flow
                                                activity.billingFlowLiveData?.postValue(
                                                    billingFlowParams
                                                )
                                                // Returning here keeps the empty state hidden after
                                                // a successful post.
                                                return
                                            }
                                        }
                                    }
                                }
                                return
                            }
                        }
                    }
                }
                // This point is reached only when prefs, productDetails, its value, or the entry
                // for lastQuery is null.
                Log.d("BillingLifecycle", "------2")
                activity.emptyStateView?.show()
            }
            20 -> {
                val containerFragment = target as ContainerFragment
                // Clearing the flag is all this case does; unlike the other fragment cases, it
                // checks neither attachment nor activity state.
                containerFragment.isClickBlocked = false
            }
            else -> {
                val fragment = target as CommentDialogFragment
                val activity = fragment.activity
                // The isAdded check keeps requireContext below from throwing on a detached
                // fragment.
                if (activity != null && activity.isFinishing == false && fragment.isAdded) {
                    // Focus is requested before the keyboard is shown. A null input skips
                    // requestFocus but is still passed to showKeyboard.
                    fragment.binding.input?.requestFocus()
                    AppUtils.showKeyboard(fragment.requireContext(), fragment.binding.input)
                }

            }
        }
    }
}
