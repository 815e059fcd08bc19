/*
 * Binds the upi_app_item layout and also lets adapters build the binding from views they already
 * hold. bind requires six children and fills every field, while the four-argument constructor
 * fills only the root, icon, name and container and leaves anyButton, appLayout and selectedCheck
 * null. imgBankLogo and nameText are always the same objects as icon and name, so code using
 * either name touches the same view. Code reading the three optional fields must allow for null
 * when the short constructor built the binding.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of layout upi_app_item. UpiAppAdapter builds it from icon, name and the root (which
 * is its click container); UpiAppsAdapter binds the whole row, where imgBankLogo and nameText are
 * the same views as icon and name.
 */
public final class UpiAppItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView name;

  /**
   * Held as View; bind stores a MaterialCardView here, while the short constructor accepts any
   * view, such as the row root.
   */
  @NonNull
  public final View container;

  public final AppCompatImageView imgBankLogo;

  public final AppCompatTextView nameText;

  public final MaterialButton anyButton;

  public final ConstraintLayout appLayout;

  public final AppCompatImageView selectedCheck;

  /**
   * Argument order differs from the full constructor: rootLayout comes last here but first there,
   * so the two are not interchangeable by position.
   */
  public UpiAppItemBinding(@NonNull AppCompatImageView icon, @NonNull AppCompatTextView name,
      @NonNull View container, @NonNull ConstraintLayout rootLayout) {
    this(rootLayout, icon, name, container, null, null, null);
  }

  public UpiAppItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView name, @NonNull View container, MaterialButton anyButton,
      ConstraintLayout appLayout, AppCompatImageView selectedCheck) {
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.name = name;
    this.container = container;
    // Both aliases come from the same arguments as icon and name, so imgBankLogo == icon and
    // nameText == name in every instance.
    this.imgBankLogo = icon;
    this.nameText = name;
    this.anyButton = anyButton;
    this.appLayout = appLayout;
    this.selectedCheck = selectedCheck;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UpiAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpiAppItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; addView attaches when asked, and a null parent with
    // attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.upi_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpiAppItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      // The card is looked up as MaterialCardView but stored in the View-typed container field.
      id = R.id.card;
      MaterialCardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // Unlike the short constructor, bind treats any_button, app_layout and selected_check as
      // required, so a layout missing any of them throws here instead of producing a binding with
      // null fields.
      id = R.id.any_button;
      MaterialButton anyButton = ViewBindings.findChildViewById(rootView, id);
      if (anyButton == null) {
        break missingId;
      }
      id = R.id.app_layout;
      ConstraintLayout appLayout = ViewBindings.findChildViewById(rootView, id);
      if (appLayout == null) {
        break missingId;
      }
      id = R.id.selected_check;
      AppCompatImageView selectedCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectedCheck == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast; it becomes rootLayout, which getRoot
      // returns.
      return new UpiAppItemBinding((ConstraintLayout) rootView, icon, name, container, anyButton, appLayout, selectedCheck);
    }
    // id holds whichever of the six lookups failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
