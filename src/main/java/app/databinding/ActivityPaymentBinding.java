/*
 * Binds the two named children of the activity_payment layout, a WebView and an empty-states view,
 * to fields. inflate always goes through bind, which checks payments_web_view first and states
 * second. It throws a NullPointerException naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/** View binding of layout activity_payment. */
public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WebView paymentsWebView;

  /**
   * Found under the id states; because it is typed as UIComponentEmptyStates, a view of another
   * class there fails the assignment with ClassCastException.
   */
  @NonNull
  public final UIComponentEmptyStates states;

  public ActivityPaymentBinding(@NonNull ConstraintLayout rootView, @NonNull WebView paymentsWebView, @NonNull UIComponentEmptyStates states) {
    this.rootView = rootView;
    this.paymentsWebView = paymentsWebView;
    this.states = states;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root; parent only supplies
    // its layout params.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.payments_web_view;
      WebView paymentsWebView = ViewBindings.findChildViewById(rootView, id);
      if (paymentsWebView == null) {
        break missingId;
      }
      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }
      // Reached only when both lookups succeed; the root must be a ConstraintLayout for this cast
      // to pass.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, paymentsWebView, states);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
