/*
 * Binds a streak_day_item tree, exposing its root ConstraintLayout, a plain View and an
 * AppCompatTextView. The inflate overloads produce the views from the layout and delegate to bind.
 * bind resolves both children by id and either constructs the binding or throws an error naming
 * the missing id.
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

/** View binding of layout streak_day_item. */
public final class StreakDayItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Kept as plain View, so any view class with R.id.day_indicator satisfies the lookup.
   */
  @NonNull
  public final View dayIndicator;

  @NonNull
  public final AppCompatTextView tvDay;

  /**
   * No checks happen here. Only bind guarantees non-null views from one tree.
   */
  public StreakDayItemBinding(@NonNull ConstraintLayout rootView, @NonNull View dayIndicator, @NonNull AppCompatTextView tvDay) {
    this.rootView = rootView;
    this.dayIndicator = dayIndicator;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StreakDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreakDayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching and then added manually. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.streak_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreakDayItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so a layout lacking both ids reports day_indicator.
      id = R.id.day_indicator;
      View dayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dayIndicator == null) {
        break missingId;
      }
      id = R.id.tv_day;
      // The cast on assignment throws ClassCastException if the view with R.id.tv_day is not an
      // AppCompatTextView.
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast.
      return new StreakDayItemBinding((ConstraintLayout) rootView, dayIndicator, tvDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
