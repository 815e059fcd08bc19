/*
 * Inflates recycler_header under an optional parent without attaching it. It then checks four IDs
 * in order: recycler, separator, header and title_5. The first absent one ends the search with a
 * NullPointerException naming it. The header ConstraintLayout is required but not kept. The
 * recycler, the separator (stored as stub) and the title go into final fields with the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.elsator.android.R;

/** A view binding with access to the views in its layout file. */
public final class RecyclerHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Holds the view with ID separator, typed as a plain View.
   */
  @NonNull
  public final View stub;

  @NonNull
  public final AppCompatTextView title;

  public RecyclerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycler,
      @NonNull View stub, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.stub = stub;
    this.title = title;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.recycler_header, parent, false);
    // Looks up each required view and reports the first missing one by its ID.
    int id;
    missingId: {
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(root, id);
      if (recycler == null) {
        break missingId;
      }

      // separator is read as a plain View, so a view of any type with that ID satisfies this
      // check.
      id = R.id.separator;
      View stub = ViewBindings.findChildViewById(root, id);
      if (stub == null) {
        break missingId;
      }

      // header must be a ConstraintLayout here; its reference is dropped after the null test.
      id = R.id.header;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(root, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_5;
      AppCompatTextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast last. Even with all four children present, a root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new RecyclerHeaderBinding((ConstraintLayout) root, recycler, stub, title);
    }
    // For example, if recycler and separator exist but header does not, id is R.id.header and the
    // message carries that name.
    String missingId2 = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
