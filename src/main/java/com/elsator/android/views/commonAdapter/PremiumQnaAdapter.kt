/*
 * Shows premium questions and answers as expandable rows, with an optional header row. Items are
 * untyped: an Int equal to 0 selects the header view type and anything else selects the expandable
 * row type, but only PremiumQnA items get text and click handlers. Row holders wrap an
 * ExpandableItemBinding built by hand from the inflated layout. Taps on the question or the toggle
 * go through ExpandToggleClickListener, which also receives this adapter. Recycling resets the
 * toggle icon and container visibility, so a reused row does not keep them from a previous item.
 */
package com.elsator.android.views.commonAdapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.elsator.android.R
import com.elsator.android.data.model.PremiumQnA
import app.databinding.ExpandableItemBinding
import helpers.ViewInflaters
import app.listeners.ExpandToggleClickListener

class PremiumQnaAdapter(context: Context,
                        val listener: OnQnaClickListener
) : BaseListAdapter<Any, BaseListAdapter.BindingViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Both paging callbacks are left empty, so this adapter never asks for more items.
     */
    override fun onPaginationChanged(hasMore: Boolean) {
        // do nothing
    }

    override fun onLoadMore(pageCount: Int, itemCount: Int) {
        // do nothing
    }

    /**
     * Example: items [0, qna, 3] map to types 0, 1, 1, because only the Int 0 selects the header.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Int -> {
                if (items[position] == 0) {
                    0 // header
                } else 1
            }
            else -> {
                1
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BindingViewHolder {
        // Type 0 builds the header through ViewInflaters. Any other type inflates premium_qna_item
        // and looks up its children in the order container, image_card, toggle, answer, question.
        // image_card is only checked for presence and is not kept in the binding. The first child
        // not found stops the chain, and its resource name goes into the NullPointerException
        // thrown below. A layout edit that drops or renames one of these ids therefore fails at
        // row creation.
        if (viewType != 0) {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.premium_qna_item, viewGroup, false)
            // Look up the required child views; report the first one that is missing
            var missingId = R.id.container
            val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.container)
            if (container != null) {
                missingId = R.id.image_card
                if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.image_card) != null) {
                    missingId = R.id.toggle
                    val toggle = ViewBindings.findChildViewById<AppCompatImageButton>(view, R.id.toggle)
                    if (toggle != null) {
                        val root = view as ConstraintLayout
                        missingId = R.id.answer
                        val answer = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.answer)
                        if (answer != null) {
                            missingId = R.id.question
                            val question = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.question)
                            if (question != null) {
                                return BindingViewHolder(
                                    ExpandableItemBinding(root, container, toggle, answer, question))
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        return BindingViewHolder(ViewInflaters.inflateHeader(viewGroup, viewGroup, "inflate(...)"))
    }

    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        val item = items[position]
        when (item) {
            is PremiumQnA -> {
                // Other item types, and holders that are not expandable rows, are left unbound
                // here but still reach the base onBindViewHolder below.
                val binding = holder.binding
                if (binding is ExpandableItemBinding) {
                    binding.question.text = item.question
                    binding.answer.text = item.answer

                    // The question text and the toggle button get separate listener instances that
                    // differ only in their last argument. Both carry this binding, adapter, bound
                    // position and item.
                    binding.question.setOnClickListener(
                        ExpandToggleClickListener(binding, this, position, item, 0))
                    binding.toggle.setOnClickListener(
                        ExpandToggleClickListener(binding, this, position, item, 1))
                }
            }
        }
        super.onBindViewHolder(holder, position)
    }

    /**
     * Sets the arrow back to the down icon and hides container, so a reused holder starts
     * collapsed even if its last item was expanded.
     */
    override fun onViewRecycled(holder: BindingViewHolder) {
        when (holder.binding) {
            is ExpandableItemBinding -> {
                // reset
                val binding = holder.binding as ExpandableItemBinding
                binding.toggle.setImageResource(R.drawable.ic_keyboard_arrow_down_24dp)
                binding.container.visibility = View.GONE
            }
        }
    }

    /**
     * Extends the base item-action listener with a callback that carries the item and its expanded
     * state.
     */
    interface OnQnaClickListener : OnItemActionListener {
        fun onQnaClicked(item: Any, isExpanded: Boolean)
    }
}
