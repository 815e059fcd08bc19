/*
 * Gives typed access to the custom_list_binding2 layout: a ConstraintLayout root with a
 * CustomRecyclerView and a title text view. inflate builds the hierarchy, looks up recycler_view_5
 * and then tv_continue_title, and returns a binding over them, or throws naming the first id it
 * could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class CustomListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  public CustomListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView recyclerView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; when given, it only supplies the root's layout params, and attachToRoot
    // false leaves attaching to the caller.
    View rootView = inflater.inflate(R.layout.custom_list_binding2, parent, false);
    // Resolves the required child views; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.recycler_view_5;
      CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_continue_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens after both lookups, so a wrong root type surfaces as
      // ClassCastException rather than as a missing-view message.
      return new CustomListBinding2((ConstraintLayout) rootView, recyclerView, titleText);
    }
    // Example: if tv_continue_title is absent, the first lookup passes, id stays at
    // tv_continue_title, and the message ends with its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
