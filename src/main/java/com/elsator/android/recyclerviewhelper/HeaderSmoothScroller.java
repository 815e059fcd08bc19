/*
 * Tells RecyclerView's smooth scroll which way to move toward a target adapter position. The sign
 * is derived from the first attached child of a HeaderLayoutManagerFixed and that manager's
 * reverse-layout flag, and the axis comes from its orientation field.
 */
package com.elsator.android.recyclerviewhelper;

import android.content.Context;
import android.graphics.PointF;

import androidx.recyclerview.widget.LinearSmoothScroller;

class HeaderSmoothScroller extends LinearSmoothScroller {

    public final HeaderLayoutManagerFixed layoutManager;

    public HeaderSmoothScroller(HeaderLayoutManagerFixed layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    public final PointF computeScrollVectorForPosition(int targetPosition) {
        HeaderLayoutManagerFixed layoutManager = this.layoutManager;
        // With no attached child there is no reference position, so no direction can be derived.
        if (layoutManager.getChildCount() == 0) {
            return null;
        }
        int direction = 1;
        boolean targetBeforeFirst = targetPosition < layoutManager.getPosition(layoutManager.getChildAt(0));
        boolean reversed = layoutManager.shouldReverseLayout;
        // Direction is -1 when exactly one of "target before first child" and "reversed layout"
        // holds; e.g. target 2 with first child 5, not reversed, gives -1, and the same case
        // reversed gives +1.
        if (targetBeforeFirst != reversed) {
            direction = -1;
        }
        // Orientation 0 is RecyclerView's horizontal value, so the unit vector goes on x; any
        // other value puts it on y.
        if (layoutManager.orientation == 0) {
            return new PointF((float) direction, 0.0f);
        }
        return new PointF(0.0f, (float) direction);
    }
}
