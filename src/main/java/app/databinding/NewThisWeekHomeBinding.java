/*
 * Gives typed access to the new_this_week_home layout: the ConstraintLayout root plus a
 * CustomRecyclerView, a TabLayout and a title text view. Both inflate paths end in bind, which
 * checks recycler_view, tabs and title in that order and throws on the first one absent. Callers
 * therefore get all three child references or an exception, never a partly filled binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.views.widgets.CustomRecyclerView;
import com.elsator.android.R;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;

/** View binding of layout new_this_week_home. */
public final class NewThisWeekHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final AppCompatTextView title;

  public NewThisWeekHomeBinding(@NonNull ConstraintLayout rootView, @NonNull CustomRecyclerView recyclerView, @NonNull TabLayout tabs, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabs = tabs;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewThisWeekHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewThisWeekHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching is left to the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.new_this_week_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewThisWeekHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. If tabs is missing, the recycler view found first is
    // dropped and the message names tabs.
    int id;
    missingId: {
      id = R.id.recycler_view;
      // A view under recycler_view that is not a CustomRecyclerView makes this assignment throw
      // ClassCastException instead of taking the missing-id path.
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The layout root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NewThisWeekHomeBinding((ConstraintLayout) rootView, recyclerView, tabs, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
