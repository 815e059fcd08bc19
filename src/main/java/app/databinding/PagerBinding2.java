/*
 * Binds an already inflated pager section: a ConstraintLayout root with a dots indicator, a title
 * text view and an AutoScrollViewPager. bind resolves four ids in order, casting the root after
 * the first, and returns a binding over the indicator, title and pager. A missing id makes it
 * throw with that id's resource name.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.scroller.AutoScrollViewPager;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class PagerBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WormDotsIndicator indicator;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AutoScrollViewPager pager;

  public PagerBinding2(@NonNull ConstraintLayout rootView, @NonNull WormDotsIndicator indicator,
      @NonNull AppCompatTextView titleText, @NonNull AutoScrollViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.titleText = titleText;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding2 bind(@NonNull View rootView) {
    // Resolves the required child views; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.indicator;
      WormDotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // A missing indicator is reported before this cast; after it, a root that is not a
      // ConstraintLayout throws ClassCastException here before the remaining checks.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      id = R.id.content_layout;
      // content_layout must be present for bind to succeed; the binding has no field for it, so
      // code that needs it looks it up from getRoot().
      ConstraintLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.pager2_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewpager;
      AutoScrollViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new PagerBinding2(rootView_, indicator, titleText, pager);
    }
    // Example: with viewpager absent, the first three lookups pass, id holds viewpager's id, and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
