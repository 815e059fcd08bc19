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
import com.elsator.android.views.widgets.UIComponentEmptyStates;

/** View binding of layout fragment_paywall. */
public final class FragmentPaywallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivUpiIcon;

  @NonNull
  public final UIComponentEmptyStates states;

  @NonNull
  public final AppCompatTextView tvUpiAppName;

  public FragmentPaywallBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivUpiIcon, @NonNull UIComponentEmptyStates states, @NonNull AppCompatTextView tvUpiAppName) {
    this.rootView = rootView;
    this.ivUpiIcon = ivUpiIcon;
    this.states = states;
    this.tvUpiAppName = tvUpiAppName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaywallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaywallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_upi_icon;
      AppCompatImageView ivUpiIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpiIcon == null) {
        break missingId;
      }
      id = R.id.states;
      UIComponentEmptyStates states = ViewBindings.findChildViewById(rootView, id);
      if (states == null) {
        break missingId;
      }
      id = R.id.tv_upi_app_name;
      AppCompatTextView tvUpiAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvUpiAppName == null) {
        break missingId;
      }
      return new FragmentPaywallBinding((ConstraintLayout) rootView, ivUpiIcon, states, tvUpiAppName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
