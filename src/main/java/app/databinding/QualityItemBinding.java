/*
 * Wraps one quality_item row: inflate builds the tree, and bind finds the indicator and title by
 * id. bind then passes the root twice to the constructor, so container and rootView name the same
 * ConstraintLayout.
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

/**
 * View binding of layout quality_item: the selection indicator, the title and the row, whose root
 * ConstraintLayout is also the click container.
 */
public final class QualityItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView indicator;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Argument order differs from field order, with the root last; bind supplies the same object for
   * container and rootView.
   */
  public QualityItemBinding(@NonNull AppCompatImageView indicator, @NonNull AppCompatTextView title,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.title = title;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QualityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QualityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quality_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QualityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field names do not match the ids: indicator comes from R.id.check_icon_2 and title
      // from R.id.title_view.
      id = R.id.check_icon_2;
      AppCompatImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.title_view;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Since container is the root itself, no separate lookup is needed for it, and changes made
      // through either field act on one view.
      return new QualityItemBinding(indicator, title, (ConstraintLayout) rootView, (ConstraintLayout) rootView);
    }
    // Indicator is checked first, so with both views absent the message names check_icon_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
