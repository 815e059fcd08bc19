/*
 * Floating action button that the user can drag inside its parent and still tap. It listens to its
 * own touches. A press records the raw touch point and the offset from it to the view's position.
 * A move places the view at the finger plus that offset, clamped between a top limit and the
 * parent's bottom less a reserved strip. A release within 10 pixels of the press point runs
 * performClick.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.elsator.android.R;

public class MovableFloatingActionButton extends ExtendedFloatingActionButton implements View.OnTouchListener {

    /**
     * Raw screen coordinates of the press, kept for the click test on release.
     */
    public float downRawX;
    public float downRawY;
    /**
     * Offset from the touch point to the view's position at press time, so the view keeps its grip
     * point while dragging; e.g. a view at x 300 pressed at raw x 340 gives offsetX of -40.
     */
    public float offsetX;
    public float offsetY;

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnTouchListener(this);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = motionEvent.getRawX();
                downRawY = motionEvent.getRawY();
                offsetX = view.getX() - downRawX;
                offsetY = view.getY() - downRawY;
                return true;

            case MotionEvent.ACTION_MOVE:
                final int viewWidth = view.getWidth();
                final int viewHeight = view.getHeight();

                // The usable height leaves out a bottom strip the height of
                // discount_coupon_section_height.
                final View viewParent = (View) view.getParent();
                final int parentWidth = viewParent.getWidth();
                final int parentHeight = (int)(viewParent.getHeight() - getResources().getDimension(R.dimen.discount_coupon_section_height));

                // Raw position plus the saved offset gives the new x; e.g. raw x 500 with offset
                // -40 gives 460, which is then clamped to 0 through parentWidth minus viewWidth.
                float newX = motionEvent.getRawX() + offsetX;
                newX = Math.max(0, newX);
                // The max is applied before the min, so when the view is wider than the parent the
                // min wins and newX ends up negative.
                newX = Math.min(parentWidth - viewWidth, newX);
                float newY = motionEvent.getRawY() + offsetY;
                // The top is clamped to the player_toolbar_height dimension and the bottom to
                // parentHeight minus viewHeight, again with the min taking precedence.
                newY = Math.max(getResources().getDimension(R.dimen.player_toolbar_height), newY);
                newY = Math.min(parentHeight - viewHeight, newY);

                // A zero duration places the view at once while still going through the x and y
                // properties of the view's animator.
                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();
                return true;

            case MotionEvent.ACTION_UP:
                float upRawX = motionEvent.getRawX();
                float upRawY = motionEvent.getRawY();
                // A release close to the press point counts as a click
                if (Math.abs(upRawX - downRawX) < 10 && Math.abs(upRawY - downRawY) < 10) {
                    // The result of performClick, which runs the click listener, is returned as
                    // the touch result.
                    return performClick();
                }
                return true;
        }
        // Actions outside the three cases, such as ACTION_CANCEL, fall through to the button's
        // normal touch handling.
        return super.onTouchEvent(motionEvent);

    }

}
