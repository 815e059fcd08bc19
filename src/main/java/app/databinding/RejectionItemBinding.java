/*
 * Binds the rejection_item layout's two text views under a ConstraintLayout root; inflate builds
 * the tree and routes through bind, which throws naming the first absent id.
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

/** View binding of layout rejection_item. */
public final class RejectionItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView reason;

  @NonNull
  public final AppCompatTextView rejectedOn;

  public RejectionItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView reason,
      @NonNull AppCompatTextView rejectedOn) {
    this.rootView = rootView;
    this.reason = reason;
    this.rejectedOn = rejectedOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RejectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; it only lends layout params to the
   * inflater, and addView attaches the root.
   */
  @NonNull
  public static RejectionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rejection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RejectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // reason is checked before rejected_on, which sets the order in which a missing view is
      // reported.
      id = R.id.reason;
      AppCompatTextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }
      id = R.id.rejected_on;
      AppCompatTextView rejectedOn = ViewBindings.findChildViewById(rootView, id);
      if (rejectedOn == null) {
        break missingId;
      }
      // The cast requires the root to be a ConstraintLayout.
      return new RejectionItemBinding((ConstraintLayout) rootView, reason, rejectedOn);
    }
    // For a missing rejected_on, id still holds R.id.rejected_on here, and its resource name ends
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
