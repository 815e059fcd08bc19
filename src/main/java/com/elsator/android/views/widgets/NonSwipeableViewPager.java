/*
 * A ViewPager that never swipes from touch, because it refuses interception and ignores its own
 * touch events, so page changes come only from code. Child views still receive their touches. The
 * constructor uses reflection to swap ViewPager's private scroller for FixedDurationScroller,
 * which fixes the duration of every scroll it starts.
 */
package com.elsator.android.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class NonSwipeableViewPager extends ViewPager {

  public NonSwipeableViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    // If the field lookup or assignment fails, the exception is only printed and the stock
    // scroller stays in place.
    try {
      Field mScroller;
      mScroller = ViewPager.class.getDeclaredField("mScroller");
      mScroller.setAccessible(true);
      FixedDurationScroller scroller = new FixedDurationScroller(getContext(), new DecelerateInterpolator());
      mScroller.set(this, scroller);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event) {
    return false;
  }

  @Override
  public void setCurrentItem(int item) {
    // Both overloads pass false for smooth scrolling, so a caller asking for a smooth change still
    // gets an immediate one.
    super.setCurrentItem(item, false);
  }

  @Override
  public final void setCurrentItem(int item, boolean isSmooth) {
    super.setCurrentItem(item, false);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    return false;
  }

  public class FixedDurationScroller extends Scroller {

    public FixedDurationScroller(Context context, Interpolator interpolator) {
      super(context, interpolator);
    }

    @Override
    public final void startScroll(int startX, int startY, int dx, int dy, int duration) {
      // The caller's duration is discarded, so every scroll started through this scroller lasts
      // 350 ms.
      super.startScroll(startX, startY, dx, dy, 350);
    }
  }
}
