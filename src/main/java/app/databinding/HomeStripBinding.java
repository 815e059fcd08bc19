/*
 * Binds the eight child views of the home_strip layout to final fields, either after inflating the
 * layout or from a root it is given. The single inflate overload inflates against the given
 * parent, optionally attaches the result, and delegates to bind. bind checks each id in
 * declaration order and stops at the first one that is absent. Unlike the other bindings here,
 * both the constructor and the root field are private, so instances come only from inflate or
 * bind, and the root is read through getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** View binding of layout home_strip (the subscription strip HomeBinding includes as strip). */
public final class HomeStripBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as plain View, so callers must cast before using anything beyond View methods; the
   * same holds for parent, extra and footer.
   */
  @NonNull
  public final View rootLayout;

  @NonNull
  public final View parent;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView descriptionText;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final AppCompatTextView actionButton;

  @NonNull
  public final View extra;

  @NonNull
  public final View footer;

  /**
   * Private, so bind is the only place that creates an instance, and every view passed in has
   * already been found non-null.
   */
  private HomeStripBinding(@NonNull FrameLayout rootView, @NonNull View rootLayout, @NonNull View parent, @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView descriptionText, @NonNull AppCompatTextView badgeText, @NonNull AppCompatTextView actionButton, @NonNull View extra, @NonNull View footer) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.parent = parent;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.badgeText = badgeText;
    this.actionButton = actionButton;
    this.extra = extra;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent. parent supplies layout params, and it must be non-null
   * when attachToParent is true because addView is called on it.
   */
  @NonNull
  public static HomeStripBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStripBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id at the lookup that failed. For example, a layout without badge_text passes
    // the first four checks, and the thrown message names badge_text.
    missingId: {
      id = R.id.root_layout;
      View rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }
      id = R.id.parent;
      View parent = ViewBindings.findChildViewById(rootView, id);
      if (parent == null) {
        break missingId;
      }
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.description_text;
      AppCompatTextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }
      id = R.id.badge_text;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }
      id = R.id.action_button;
      AppCompatTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.extra;
      View extra = ViewBindings.findChildViewById(rootView, id);
      if (extra == null) {
        break missingId;
      }
      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The cast requires the layout root to be a FrameLayout.
      return new HomeStripBinding((FrameLayout) rootView, rootLayout, parent, titleText, descriptionText, badgeText, actionButton, extra, footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
