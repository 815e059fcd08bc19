/*
 * Binds the bank_item row layout: a logo image and one text view under a ConstraintLayout root.
 * The root is also exposed as contentLayout. Either inflate overload inflates the row and passes
 * it to bind, which requires both children to exist.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout bank_item. */
public final class BankItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /** The clickable row; the same view as the root. */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatImageView imgBankLogo;

  @NonNull
  public final AppCompatTextView textView;

  /**
   * Takes two children and the root. There is no separate parameter for contentLayout, because it
   * is filled from rootView.
   */
  public BankItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imgBankLogo,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.contentLayout = rootView;
    this.imgBankLogo = imgBankLogo;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the parent must be non-null for addView; inflation itself never
    // attaches.
    View root = inflater.inflate(R.layout.bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The logo field is filled from the view whose ID is imageView. Layout edits must keep that
      // ID, not one named after the field.
      id = R.id.imageView;
      AppCompatImageView imgBankLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgBankLogo == null) {
        break missingId;
      }
      id = R.id.textView;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      // Only two lookups precede this, so a missing textView is reported only when imageView was
      // found. The root must be a ConstraintLayout, or the cast throws.
      return new BankItemBinding((ConstraintLayout) rootView, imgBankLogo, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
