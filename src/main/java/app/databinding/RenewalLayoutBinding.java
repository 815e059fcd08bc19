/*
 * Binds the renewal_layout views under a LinearLayout root. The constructor is private and the
 * only inflate overload takes a parent and an attach flag. Instances therefore come from bind,
 * which resolves five children by id in order and throws naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** View binding of layout renewal_layout (the renewal offer MivaVikBinding includes as renewalLayout). */
public final class RenewalLayoutBinding implements ViewBinding {
  /**
   * Private, unlike the other fields; callers reach it through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView ctaText;

  @NonNull
  public final View ctaButton;

  /**
   * Only bind calls this constructor, after each lookup has returned non-null, so every field
   * holds a view found in the tree.
   */
  private RenewalLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView description, @NonNull AppCompatTextView ctaText, @NonNull View ctaButton) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.description = description;
    this.ctaText = ctaText;
    this.ctaButton = ctaButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * For a detached root, pass null and false; with attachToParent true, parent must be non-null
   * for addView.
   */
  @NonNull
  public static RenewalLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.renewal_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RenewalLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // title, cta_text and cta_button are ids also resolved by the prebook binding;
      // findChildViewById searches only under this root, so here they resolve within this layout.
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }
      id = R.id.cta_text;
      AppCompatTextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }
      id = R.id.cta_button;
      View ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }
      // The cast requires the root to be a LinearLayout.
      return new RenewalLayoutBinding((LinearLayout) rootView, title, subtitle, description, ctaText, ctaButton);
    }
    // If subtitle is missing, the message ends in id/subtitle even when later views are missing
    // too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
