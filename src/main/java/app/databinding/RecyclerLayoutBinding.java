package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elsator.android.views.widgets.CustomRecyclerView;

/** A view binding with access to the views in its layout file. */
public final class RecyclerLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView emptyTxt;

  @NonNull
  public final CustomRecyclerView recycler;

  /**
   * Parameter order puts recycler before emptyTxt. Their types differ, so a swap fails to compile.
   */
  public RecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomRecyclerView recycler, @NonNull AppCompatTextView emptyTxt) {
    this.rootView = rootView;
    this.emptyTxt = emptyTxt;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated view. It throws NullPointerException naming the first required child not
   * found.
   */
  @NonNull
  public static RecyclerLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view and reports the first missing one by its ID.
    int id;
    missingId: {
      id = 2131363403;
      CustomRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The root cast happens after the recycler check, so a missing recycler is reported before a
      // wrong root type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = 2131363737;
      // Must be present for bind to succeed.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131364060;
      AppCompatTextView emptyTxt = ViewBindings.findChildViewById(rootView, id);
      if (emptyTxt == null) {
        break missingId;
      }

      return new RecyclerLayoutBinding(rootLayout, recycler, emptyTxt);
    }
    // id still holds the value of the lookup that failed.
    String missingId2 = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
  }
}
