/*
 * Answers a BoundsHelper's questions about a HeaderLayoutManagerFixed by reading that manager's
 * live positions, sizes, padding and width on every call, so code written against BoundsHelper
 * works in horizontal coordinates without knowing the manager. offsetChildren is the one call that
 * changes state: it shifts the manager's children sideways.
 */
package com.elsator.android.recyclerviewhelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

class HeaderBoundsCallback implements HeaderLayoutManagerFixed.BoundsHelper {
    public final HeaderLayoutManagerFixed layoutManager;

    public HeaderBoundsCallback(HeaderLayoutManagerFixed layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final int getChildStart(View child) {
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Start includes item decorations and the left margin; e.g. a decorated left of 40 with
        // leftMargin 8 gives 32.
        return layoutManager.getDecoratedLeft(child) - lp.leftMargin;
    }

    @Override
    public final int getChildEnd(View child) {
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return layoutManager.getDecoratedRight(child) + lp.rightMargin;
    }

    @Override
    public final int getParentStart() {
        return layoutManager.getPaddingLeft();
    }

    @Override
    public final int getParentEnd() {
        // Content end in parent coordinates; e.g. width 1080 with right padding 24 gives 1056.
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    @Override
    public final int getParentSpace() {
        // Width left for children between both paddings, equal to getParentEnd() minus
        // getParentStart().
        return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
    }

    @Override
    public final int getChildSizeWithMargins(View child) {
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return layoutManager.getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
    }

    @Override
    public final int getChildWidthWithMargins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return layoutManager.getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
    }

    @Override
    public final void offsetChildren(int amount) {
        layoutManager.offsetChildrenHorizontal(amount);
    }

}
