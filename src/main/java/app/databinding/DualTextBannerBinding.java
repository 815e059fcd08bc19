/*
 * Binds dual_text_banner: two columns of text, with a title and a subtitle on the left and a
 * title, a subtitle and an extra line on the right, all AppCompatTextView. bind fetches the five
 * required children in order and builds the binding from them. It throws a NullPointerException
 * that names the first absent ID.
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

/** View binding of layout dual_text_banner. */
public final class DualTextBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView leftSubtitle;

  /**
   * Filled from ID title_view, not from a left_title ID, so bind depends on that ID staying in the
   * layout.
   */
  @NonNull
  public final AppCompatTextView leftTitle;

  @NonNull
  public final AppCompatTextView rightTitle;

  @NonNull
  public final AppCompatTextView rightExtra;

  @NonNull
  public final AppCompatTextView rightSubtitle;

  public DualTextBannerBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView leftSubtitle, @NonNull AppCompatTextView leftTitle, @NonNull AppCompatTextView rightTitle, @NonNull AppCompatTextView rightExtra, @NonNull AppCompatTextView rightSubtitle) {
    this.rootView = rootView;
    this.leftSubtitle = leftSubtitle;
    this.leftTitle = leftTitle;
    this.rightTitle = rightTitle;
    this.rightExtra = rightExtra;
    this.rightSubtitle = rightSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualTextBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualTextBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dual_text_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualTextBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_subtitle;
      AppCompatTextView leftSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (leftSubtitle == null) {
        break missingId;
      }
      // The lookup for the field leftTitle uses R.id.title_view.
      id = R.id.title_view;
      AppCompatTextView leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }
      id = R.id.right_title;
      AppCompatTextView rightTitle = ViewBindings.findChildViewById(rootView, id);
      if (rightTitle == null) {
        break missingId;
      }
      id = R.id.right_extra;
      AppCompatTextView rightExtra = ViewBindings.findChildViewById(rootView, id);
      if (rightExtra == null) {
        break missingId;
      }
      // The last required child, reached only after the four earlier lookups succeed.
      id = R.id.right_subtitle;
      AppCompatTextView rightSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (rightSubtitle == null) {
        break missingId;
      }
      // Arguments follow the constructor order: leftSubtitle, leftTitle, rightTitle, rightExtra,
      // rightSubtitle. All five share one type, so swapping two of them still compiles but
      // mislabels the views.
      return new DualTextBannerBinding((ConstraintLayout) rootView, leftSubtitle, leftTitle, rightTitle, rightExtra, rightSubtitle);
    }
    // Resolves the failed ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
