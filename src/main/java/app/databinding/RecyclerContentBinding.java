/*
 * Binds the recycler_content layout, a ConstraintLayout holding an image, a CustomRecyclerView and
 * a title text view. inflate inflates the layout detached, looks up the three children in order
 * and builds the binding; there is no separate bind method.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.R;
import com.elsator.android.views.widgets.CustomRecyclerView;

public final class RecyclerContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CustomRecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView title;

  public RecyclerContentBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView image, @NonNull final CustomRecyclerView recyclerView,
      @NonNull final AppCompatTextView title) {
    this.rootView = rootView;
    this.image = image;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout without attaching it and binds the required child views.
  @NonNull
  public static RecyclerContentBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // parent gives the root its layout params, but the root is not attached; the caller adds
    // getRoot() itself.
    final View rootView = inflater.inflate(R.layout.recycler_content, parent, false);
    int id;
    // Each null lookup breaks out with id on the missing view. The cast to ConstraintLayout runs
    // only after all three lookups pass.
    missingId: {
      id = R.id.image;
      final AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      final CustomRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      final AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RecyclerContentBinding((ConstraintLayout) rootView, image, recyclerView, title);
    }
    // Example: with image present but recyclerView missing, id is R.id.recyclerView and the
    // message ends in id/recyclerView; title is never looked up.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
