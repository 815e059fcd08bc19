/*
 * Inflates pager_layout and checks header, title_4 and viewpager in that order. It throws a
 * NullPointerException naming the first one missing. The header LinearLayout must be present but
 * is dropped after the check. The title text view and the ViewPager2 are kept together with the
 * ConstraintLayout root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.elsator.android.R;

/** A view binding with access to the views in its layout file. */
public final class PagerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ViewPager2 viewpager;

  public PagerLayoutBinding(
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView title,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.title = title;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The root is not attached to parent, and this inflate has no attach flag.
    View root = inflater.inflate(R.layout.pager_layout, parent, false);
    // The root is cast before any lookup, so a wrong root type throws ClassCastException even when
    // children are missing.
    ConstraintLayout rootLayout = (ConstraintLayout) root;
    // Looks up each required view and reports the first missing one by its ID.
    int id;
    missingId: {
      // header must be a LinearLayout. If the layout declares that ID on another view type, the
      // assignment from the generic lookup fails with ClassCastException rather than the
      // missing-view error.
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title_4;
      AppCompatTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(root, id);
      if (viewpager == null) {
        break missingId;
      }

      return new PagerLayoutBinding(rootLayout, title, viewpager);
    }
    // id holds the last ID tried, which is the one whose lookup came back null.
    String missingId2 = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
