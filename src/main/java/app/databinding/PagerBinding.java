/*
 * Binds the pager layout: a ConstraintLayout root, one ViewPager2 and four text views. bind checks
 * pager_2 and then text1 through text4 in order, throwing on the first missing id. The pager is
 * exposed under two field names, pager and viewPager, which hold the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/** View binding of layout pager. */
public final class PagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  /** The same pager, under the name the premium list reads. */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Filled from R.id.text1. Field names and ids differ in this class: tvDescription is text1 and
   * tvTitle is text3.
   */
  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView text4;

  public PagerBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager2 pager, @NonNull AppCompatTextView tvDescription, @NonNull AppCompatTextView text2, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView text4) {
    this.rootView = rootView;
    this.pager = pager;
    // Both fields get one reference, so anything set through viewPager shows on pager. bind never
    // looks up a second pager.
    this.viewPager = pager;
    this.tvDescription = tvDescription;
    this.text2 = text2;
    this.tvTitle = tvTitle;
    this.text4 = text4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only shapes layout params.
    View root = inflater.inflate(R.layout.pager, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    // If pager_2 and text1 are found but text2 is not, id stays R.id.text2 and neither text3 nor
    // text4 is looked up.
    int id;
    missingId: {
      id = R.id.pager_2;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      id = R.id.text1;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }
      id = R.id.text3;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      id = R.id.text4;
      AppCompatTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout.
      return new PagerBinding((ConstraintLayout) rootView, pager, tvDescription, text2, tvTitle, text4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
