/*
 * Gives typed access to the views of the topic_item layout: an inner ConstraintLayout, a divider
 * and three text views for prefix, number and title. Views reach the binding only through bind,
 * which both inflate overloads call after inflating, or which a caller can use on an existing
 * root. Each child is looked up by id in a fixed order. The first missing one aborts with an
 * exception naming it, so a partially filled binding is never returned.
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

/** View binding of layout topic_item. */
public final class TopicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Typed as plain View, so any view class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView tvPrefix;

  @NonNull
  public final AppCompatTextView tvNumber;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameter names differ from the fields: rootLayoutRoot fills clRoot, and prefixView,
   * numberView and titleView fill tvPrefix, tvNumber and tvTitle.
   */
  public TopicItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayoutRoot, @NonNull View divider, @NonNull AppCompatTextView prefixView, @NonNull AppCompatTextView numberView, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.clRoot = rootLayoutRoot;
    this.divider = divider;
    this.tvPrefix = prefixView;
    this.tvNumber = numberView;
    this.tvTitle = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false and attaches later through addView, so the parent only supplies
    // layout params; attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.topic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clRoot is resolved from root_layout_root, a separate id from the root view that getRoot
      // returns.
      id = R.id.root_layout_root;
      ConstraintLayout rootLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (rootLayoutRoot == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.tvPrefix;
      AppCompatTextView prefixView = ViewBindings.findChildViewById(rootView, id);
      if (prefixView == null) {
        break missingId;
      }
      id = R.id.tvNumber;
      AppCompatTextView numberView = ViewBindings.findChildViewById(rootView, id);
      if (numberView == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown instead of the missing-view error.
      return new TopicItemBinding((ConstraintLayout) rootView, rootLayoutRoot, divider, prefixView, numberView, titleView);
    }
    // id still holds the lookup that broke out, so, for example, a missing tvNumber yields its
    // resource name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
