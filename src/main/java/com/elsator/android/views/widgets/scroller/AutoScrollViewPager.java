package com.elsator.android.views.widgets.scroller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that moves to the next page every {@link #interval} ms while auto scroll is on,
 * wrapping to the first page after the last. Message 1 on {@link #handler} is the pending move.
 */
public class AutoScrollViewPager extends ViewPager {
  public static final int SCROLL_WHAT = 1;

  public boolean isAutoScroll;
  public long interval = 3000;
  public boolean isCycle = true;

  public final Handler handler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(@NonNull Message msg) {
      if (msg.what != SCROLL_WHAT || !isAutoScroll || getAdapter() == null) return;
      int count = getAdapter().getCount();
      if (count > 1) {
        if (!isCycle && getCurrentItem() + 1 >= count) return;
        setCurrentItem((getCurrentItem() + 1) % count, true);
      }
      sendEmptyMessageDelayed(SCROLL_WHAT, interval);
    }
  };

  public AutoScrollViewPager(@NonNull Context context) {
    super(context);
  }

  public AutoScrollViewPager(@NonNull Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void startAutoScroll() {
    isAutoScroll = true;
    handler.removeMessages(SCROLL_WHAT);
    handler.sendEmptyMessageDelayed(SCROLL_WHAT, interval);
  }

  /** Whether auto-scroll wraps from the last page to the first, or stops there. */
  public void setCycle(boolean cycle) {
    isCycle = cycle;
  }

  public void stopAutoScroll() {
    isAutoScroll = false;
    handler.removeMessages(SCROLL_WHAT);
  }

  @Override
  protected void onDetachedFromWindow() {
    handler.removeMessages(SCROLL_WHAT);
    super.onDetachedFromWindow();
  }
}
