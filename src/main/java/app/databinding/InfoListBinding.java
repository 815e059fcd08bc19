/*
 * Binds an already inflated LinearLayout to four text fields plus the root; bind is the only
 * factory, so the caller inflates the view. bind checks six children in order, keeps four of them,
 * and throws with the resource name of the first one missing.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

public final class InfoListBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView fourthText;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView thirdText;

  @NonNull
  public final LinearLayout rootView;

  /**
   * bind sets this to the same object as rootView, not to a separate child.
   */
  @NonNull
  public final LinearLayout secondaryLayout;

  public InfoListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout secondaryLayout,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText) {
    this.rootView = rootView;
    this.secondaryLayout = secondaryLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This check and the next confirm that the subtitle and the icon exist, but neither view is
      // kept.
      id = R.id.text_subtitle;
      if ((AppCompatTextView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.info_icon;
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // A second reference to the root. The cast runs before the remaining lookups, so a root that
      // is not a LinearLayout fails with ClassCastException even when later children are missing.
      LinearLayout secondaryLayout = (LinearLayout) rootView;

      id = R.id.tv_first;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.tv_second;
      AppCompatTextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // title_view feeds thirdText and right_title below feeds fourthText.
      id = R.id.title_view;
      AppCompatTextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.right_title;
      AppCompatTextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      return new InfoListBinding((LinearLayout) rootView, secondaryLayout, firstText, secondText,
          thirdText, fourthText);
    }
    // id still holds the failed lookup; for example, it is tv_second if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
